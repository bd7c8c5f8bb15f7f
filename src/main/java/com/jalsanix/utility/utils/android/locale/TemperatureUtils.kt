/*
 * Resolves a locale's temperature unit through the temperatureUnit extension. It asks AndroidX
 * LocalePreferences first. When that call throws or yields a blank or unknown value, it falls back
 * to a fixed set of Fahrenheit country codes, with Celsius for every other country.
 */
package com.jalsanix.utility.utils.android.locale

import android.util.Log
import androidx.core.text.util.LocalePreferences
import com.jalsanix.utility.utils.locale.model.TemperatureUnit
import java.util.Locale

object TemperatureUtils {
    /**
     * Region codes matched exactly against Locale.country in resolveTempFromCountry.
     */
    private val FAHRENHEIT_COUNTRIES = setOf(
        "AG", // Antigua & Barbuda
        "BM", // Bermuda
        "BS", // Bahamas
        "BZ", // Belize
        "FM", // Micronesia
        "KN", // St Kitts & Nevis
        "KY", // Cayman Islands
        "LR", // Liberia
        "MH", // Marshall Islands
        "MS", // Montserrat
        "PW", // Palau
        "TC", // Turks & Caicos
        "US", // United States
        "VG", // BVI
    )

    private fun resolveTempFromCountry(locale: Locale): TemperatureUnit =
        if (locale.country in FAHRENHEIT_COUNTRIES) {
            TemperatureUnit.FAHRENHEIT
        } else {
            TemperatureUnit.CELSIUS
        }

    private fun resolveTempFromPreference(locale: Locale): TemperatureUnit {
        val systemTempUnit = try {
            // A blank result is turned into null so that, like an exception, it reaches the else
            // branch below.
            LocalePreferences.getTemperatureUnit(locale, true).takeIf { it.isNotBlank() }
        } catch (throwable: Throwable) {
            Log.e(
                com.jalsanix.utility.utils.locale.TemperatureUtils::class.simpleName,
                "Failed to access LocalePreferences",
                throwable,
            )
            null
        }

        // Maps the AndroidX string constants onto TemperatureUnit. Example: a US locale with no
        // usable preference falls through to the country lookup and gets FAHRENHEIT.
        return when (systemTempUnit) {
            LocalePreferences.TemperatureUnit.FAHRENHEIT -> TemperatureUnit.FAHRENHEIT
            LocalePreferences.TemperatureUnit.CELSIUS -> TemperatureUnit.CELSIUS
            LocalePreferences.TemperatureUnit.KELVIN -> TemperatureUnit.KELVIN
            else -> resolveTempFromCountry(locale)
        }
    }

    /**
     * Recomputed on every read, with no caching.
     */
    val Locale.temperatureUnit: TemperatureUnit
        get() = resolveTempFromPreference(this)
}
