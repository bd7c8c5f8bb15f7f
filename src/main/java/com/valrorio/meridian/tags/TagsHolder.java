/*
 * Declares TagsHolder as an empty final class with no members.
 */
package com.valrorio.meridian.tags;

public final class TagsHolder {
}
