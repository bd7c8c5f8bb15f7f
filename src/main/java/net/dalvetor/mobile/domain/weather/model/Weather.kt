/*
 * Mutable weather holder whose readings stay null until assigned; wind speed and temperature are
 * each kept in metric and imperial form.
 */
package net.dalvetor.mobile.domain.weather.model

class Weather {
    var icon: String? = null

    var windSpeedMetric: Double? = null

    var windSpeedImperial: Double? = null

    var windDirection: Double? = null

    var temperatureMetric: Double? = null

    var temperatureImperial: Double? = null

    var date: String? = null

    var lastUpdatedTimestamp: Long? = null

    var iata: String = ""
}
