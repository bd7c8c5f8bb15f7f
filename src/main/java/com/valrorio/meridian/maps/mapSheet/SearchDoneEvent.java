/*
 * Declares an empty final class with no fields or methods.
 */
package com.valrorio.meridian.maps.mapSheet;

public final class SearchDoneEvent {
}
