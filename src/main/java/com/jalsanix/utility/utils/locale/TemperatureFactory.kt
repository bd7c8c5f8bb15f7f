/*
 * Builds a Temperature tagged with Celsius, Fahrenheit or Kelvin from Float, Double, Int or Long
 * input, widening each value to Double before storing it.
 */
package com.jalsanix.utility.utils.locale

import com.jalsanix.utility.utils.locale.model.Temperature
import com.jalsanix.utility.utils.locale.model.TemperatureUnit.CELSIUS
import com.jalsanix.utility.utils.locale.model.TemperatureUnit.FAHRENHEIT
import com.jalsanix.utility.utils.locale.model.TemperatureUnit.KELVIN

/**
 * Widening keeps the float's binary value, so Celsius(0.1f) stores about 0.10000000149, not 0.1.
 */
fun Celsius(value: Float) =
    Temperature(
        value = value.toDouble(),
        unit = CELSIUS
    )

fun Fahrenheit(value: Float) =
    Temperature(
        value = value.toDouble(),
        unit = FAHRENHEIT
    )

fun Kelvin(value: Float) =
    Temperature(
        value = value.toDouble(),
        unit = KELVIN
    )

/**
 * Double input is stored unchanged.
 */
fun Celsius(value: Double) =
    Temperature(
        value = value,
        unit = CELSIUS
    )

fun Fahrenheit(value: Double) =
    Temperature(
        value = value,
        unit = FAHRENHEIT
    )

fun Kelvin(value: Double) =
    Temperature(
        value = value,
        unit = KELVIN
    )

/**
 * Every Int converts to Double exactly.
 */
fun Celsius(value: Int) =
    Temperature(
        value = value.toDouble(),
        unit = CELSIUS
    )

fun Fahrenheit(value: Int) =
    Temperature(
        value = value.toDouble(),
        unit = FAHRENHEIT
    )

fun Kelvin(value: Int) =
    Temperature(
        value = value.toDouble(),
        unit = KELVIN
    )

fun Celsius(value: Long) =
    Temperature(
        value = value.toDouble(),
        unit = CELSIUS
    )

fun Fahrenheit(value: Long) =
    Temperature(
        value = value.toDouble(),
        unit = FAHRENHEIT
    )

fun Kelvin(value: Long) =
    Temperature(
        value = value.toDouble(),
        unit = KELVIN
    )
