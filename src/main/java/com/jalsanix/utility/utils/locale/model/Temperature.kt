package com.jalsanix.utility.utils.locale.model

import com.jalsanix.utility.utils.locale.TemperatureUtils

/**
 * Represents a temperature value with a specific unit.
 *
 * @property value The temperature value.
 * @property unit The [TemperatureUnit] of the temperature.
 */
data class Temperature(
  val value: Double,
  val unit: TemperatureUnit
) {

  init {
    // Checked on every construction, including converted results, so no out-of-range Temperature
    // can exist.
    if (TemperatureUtils.isValidTemperature(value, unit).not()) {
      throw PhysicsException
    }
  }

  /**
   * Converts the temperature to another unit.
   *
   * @param newUnit the target [TemperatureUnit] to convert to.
   * @return a new [Temperature] instance with the converted value and unit.
   */
  fun convertTo(newUnit: TemperatureUnit): Temperature = if (unit != newUnit) {
    // The converted value passes the same validity check and may throw PhysicsException.
    Temperature(TemperatureUtils.convert(value, unit, newUnit), newUnit)
  } else {
    // Same unit returns this instance, which was already validated.
    this
  }

  /**
   * Convert this temperature to Celsius.
   *
   * @return Converted temperature in Celsius.
   */
  fun toCelsius(): Temperature = convertTo(TemperatureUnit.CELSIUS)

  /**
   * Convert this temperature to Fahrenheit.
   *
   * @return Converted temperature in Fahrenheit.
   */
  fun toFahrenheit(): Temperature = convertTo(TemperatureUnit.FAHRENHEIT)

  /**
   * Convert this temperature to Kelvin.
   *
   * @return Converted temperature in Kelvin.
   */
  fun toKelvin(): Temperature = convertTo(TemperatureUnit.KELVIN)
}
