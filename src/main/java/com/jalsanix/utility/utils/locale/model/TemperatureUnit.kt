/*
 * Temperature units, each with a display suffix that begins with a non-breaking space.
 */
package com.jalsanix.utility.utils.locale.model

public enum class TemperatureUnit(val suffix: String) {
  CELSIUS("\u00A0°C"),
  FAHRENHEIT("\u00A0°F"),
  KELVIN("\u00A0K")
}
