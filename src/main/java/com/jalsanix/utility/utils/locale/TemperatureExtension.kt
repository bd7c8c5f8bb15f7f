/*
 * Formats a temperature as a locale-formatted number followed by its unit's suffix, and the
 * Temperature extension hands its value and unit to the TemperatureUtils overload.
 */
package com.jalsanix.utility.utils.locale

import com.jalsanix.utility.utils.locale.model.Temperature
import com.jalsanix.utility.utils.locale.model.TemperatureUnit

import java.text.NumberFormat
import java.util.Locale

/**
 * The locale only selects the default formatter, and a supplied formatter takes its place.
 */
fun Temperature.format(
    locale: Locale = Locale.getDefault(),
    formatter: NumberFormat = NumberFormat.getInstance(locale),
): String = TemperatureUtils.format(value, unit, formatter = formatter)

fun TemperatureUtils.format(
    temperature: Double,
    unit: TemperatureUnit,
    locale: Locale = Locale.getDefault(),
    formatter: NumberFormat = NumberFormat.getInstance(locale)
): String = formatter.format(temperature) + unit.suffix
