/*
 * Declares an empty final class with no fields, methods or behavior of its own.
 */
package com.valrorio.meridian.search;

public final class SearchPlaceholderB {
}
