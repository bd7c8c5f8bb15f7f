/*
 * Declares an empty final class with no fields, methods or behavior.
 */
package com.valrorio.meridian.maps.levelpicker;

public final class LevelPickerStub {}
