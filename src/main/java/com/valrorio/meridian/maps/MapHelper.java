/*
 * Declares an empty final class with no fields or methods.
 */
package com.valrorio.meridian.maps;

public final class MapHelper {
}
