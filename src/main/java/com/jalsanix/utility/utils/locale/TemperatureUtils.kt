/*
 * Converts a temperature between Celsius, Fahrenheit and Kelvin. convert dispatches on the source
 * unit, and a helper for that unit then dispatches on the target unit. Each cross-unit formula
 * runs inside a guard that throws PhysicsException when the result is below absolute zero for the
 * target unit. Same-unit conversions return the input untouched and skip that check.
 */
package com.jalsanix.utility.utils.locale

import com.jalsanix.utility.utils.locale.model.PhysicsException
import com.jalsanix.utility.utils.locale.model.TemperatureUnit
import com.jalsanix.utility.utils.locale.model.TemperatureUnit.CELSIUS
import com.jalsanix.utility.utils.locale.model.TemperatureUnit.FAHRENHEIT
import com.jalsanix.utility.utils.locale.model.TemperatureUnit.KELVIN

/**
 * Converts plain temperature values between [TemperatureUnit]s.
 */
object TemperatureUtils {
    /**
     * For example, 100.0 from CELSIUS to FAHRENHEIT goes through convertCelsius and
     * celsiusToFahrenheit: 100 × 1.8 + 32 = 212.0.
     */
    fun convert(
        temperature: Double,
        currentUnit: TemperatureUnit,
        newUnit: TemperatureUnit,
    ): Double =
        when (currentUnit) {
            CELSIUS -> {
                convertCelsius(temperature, newUnit)
            }

            FAHRENHEIT -> {
                convertFahrenheit(temperature, newUnit)
            }

            KELVIN -> {
                convertKelvin(temperature, newUnit)
            }
        }

    private fun convertCelsius(
        temperature: Double,
        newUnit: TemperatureUnit,
    ): Double =
        when (newUnit) {
            CELSIUS -> temperature
            FAHRENHEIT -> celsiusToFahrenheit(temperature)
            KELVIN -> celsiusToKelvin(temperature)
        }

    private fun convertFahrenheit(
        temperature: Double,
        newUnit: TemperatureUnit,
    ): Double =
        when (newUnit) {
            CELSIUS -> fahrenheitToCelsius(temperature)
            FAHRENHEIT -> temperature
            KELVIN -> fahrenheitToKelvin(temperature)
        }

    private fun convertKelvin(
        temperature: Double,
        newUnit: TemperatureUnit,
    ): Double =
        when (newUnit) {
            CELSIUS -> kelvinToCelsius(temperature)
            FAHRENHEIT -> kelvinToFahrenheit(temperature)
            KELVIN -> temperature
        }

    /**
     * An input of -300 °C gives -26.85 K, which is below 0, so the Kelvin guard throws.
     */
    private fun celsiusToKelvin(temperature: Double): Double = requireValidKelvin { temperature + 273.15 }

    private fun celsiusToFahrenheit(temperature: Double): Double = requireValidFahrenheit { (temperature * 1.8) + 32 }

    /**
     * The input passes through Celsius first: 212 °F becomes 180 / 1.8 = 100, and adding 273.15
     * gives about 373.15 K.
     */
    private fun fahrenheitToKelvin(temperature: Double): Double = requireValidKelvin { ((temperature - 32) / 1.8) + 273.15 }

    private fun fahrenheitToCelsius(temperature: Double): Double = requireValidCelsius { (temperature - 32) / 1.8 }

    private fun kelvinToCelsius(temperature: Double): Double = requireValidCelsius { temperature - 273.15 }

    /**
     * An input of 0 K gives 0 × 1.8 - 459.67 = -459.67 °F, which is exactly the Fahrenheit floor,
     * so it passes.
     */
    private fun kelvinToFahrenheit(temperature: Double): Double = requireValidFahrenheit { (temperature * 1.8) - 459.67 }

    /**
     * The three guards differ only in the unit passed to isValidTemperature, and that unit must
     * match the unit the calculation produces.
     */
    private fun requireValidCelsius(calculation: () -> Double): Double {
        val temperature = calculation()
        if (!isValidTemperature(temperature, CELSIUS)) throw PhysicsException
        return temperature
    }

    private fun requireValidFahrenheit(calculation: () -> Double): Double {
        val temperature = calculation()
        if (!isValidTemperature(temperature, FAHRENHEIT)) throw PhysicsException
        return temperature
    }

    private fun requireValidKelvin(calculation: () -> Double): Double {
        val temperature = calculation()
        if (!isValidTemperature(temperature, KELVIN)) throw PhysicsException
        return temperature
    }

    /**
     * Checks whether the given temperature is not below absolute zero for its unit.
     * @return Boolean - true when the temperature is at or above the unit's zero point
     */
    fun isValidTemperature(
        temperature: Double,
        unit: TemperatureUnit,
    ) = when (unit) {
        // Each floor is absolute zero in that unit, and a value exactly at the floor is accepted;
        // NaN fails every comparison, so the guards reject it.
        CELSIUS -> temperature >= -273.15
        FAHRENHEIT -> temperature >= -459.67
        KELVIN -> temperature >= 0
    }
}
