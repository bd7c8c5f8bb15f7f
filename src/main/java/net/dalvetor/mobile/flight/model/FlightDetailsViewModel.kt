/*
 * Builds the text, icons and map navigation for one flight's detail screen, adding to the shared
 * flight fields of FlightViewModel. Each getter takes a Context so string resources are looked up
 * when it is called. Missing waiting times, weather or placemarks lead to an error string, null or
 * no action. The gate subtitle shows either a fixed status message or a word-based countdown to
 * the best-known time, and how fine the countdown is depends on whether that time is less than a
 * day away. Times are read in the Eastern zone.
 */
package net.dalvetor.mobile.flight.model

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.format.DateUtils
import androidx.core.content.ContextCompat
import com.syvato.dap.shared.flights.domain.model.Flight
import weather.compose.iconRes
import kotlin.time.Instant
import app.locale.LocaleHelper
import net.dalvetor.mobile.R
import net.dalvetor.mobile.domain.placemark.model.Placemark
import net.dalvetor.mobile.domain.waittime.model.WaitingTime
import net.dalvetor.mobile.domain.weather.model.Weather
import net.dalvetor.mobile.map.MapActivity
import org.joda.time.DateTime
import org.joda.time.Days
import org.joda.time.Period
import org.joda.time.PeriodType
import org.joda.time.format.PeriodFormat
import app.time.EasternTime

class FlightDetailsViewModel(
    flight: Flight,
    private val isBookMarked: Boolean,
    val airlineLogoUrl: String?,
    private val waitingTimes: WaitingTime?,
    private val weather: Weather?,
    private val bagClaimPlacemark: Placemark?,
    private val gatePlacemark: Placemark?
) : FlightViewModel(flight) {

    /**
     * Weather and security wait times are shown only for bookmarked departures; an arrival or an
     * unbookmarked flight hides both.
     */
    val showWeather = isBookMarked && !flight.isArrival
    val showSecurityWaitTimes = isBookMarked && !flight.isArrival

    /**
     * Standard fields down to minutes, so a gap of 3 hours 25 minutes 30 seconds is formatted in
     * English as "3 hours and 25 minutes".
     */
    private val within24HoursPeriodType = PeriodType.standard()
        .withSecondsRemoved()
        .withMillisRemoved()

    // More than a day away: days and hours only.
    private val over24HoursPeriodType = PeriodType.standard()
        .withMinutesRemoved()
        .withSecondsRemoved()
        .withMillisRemoved()

    /**
     * Returns the estimation template filled with the time left until dateTime, or the plain
     * arriving/departing text if that time has already passed.
     */
    private fun getRemainingTimeString(context: Context, dateTime: DateTime, isArriving: Boolean): String {
        if (dateTime.isBeforeNow) return getRemainingTimeUnknownString(context, isArriving)

        val template = if (isArriving) R.string.flight_details_gate_arriving_with_estimation else R.string.flight_details_gate_departing_with_estimation

        // A time exactly 24 hours away or later uses the coarser type, so minutes are dropped.
        val periodType = if (isWithin24Hours(dateTime)) within24HoursPeriodType else over24HoursPeriodType
        // The earlier isBeforeNow check keeps this difference from being negative when it is
        // checked.
        val period = Period(dateTime.millis - System.currentTimeMillis(), periodType)
        return context.getString(template, period.toString((timeRemainingFormatter(context))))
    }

    private fun getRemainingTimeUnknownString(context: Context, isArriving: Boolean): String =
        if (isArriving) {
            context.getString(R.string.flight_details_gate_arriving)
        } else {
            context.getString(R.string.flight_details_gate_departing)
        }

    /**
     * The comparison is strict, so a time exactly one day from now counts as over 24 hours.
     */
    private fun isWithin24Hours(dateTime: DateTime) = dateTime.isBefore(DateTime.now().plus(Days.ONE))

    private fun timeRemainingFormatter(context: Context) = PeriodFormat.wordBased(LocaleHelper.getLocale(context))

    fun getArrivalDepartureLabelText(context: Context): String =
        if (flight.isArrival) {
            context.getString(R.string.flight_details_date_label_arrival)
        } else {
            context.getString(R.string.flight_details_date_label_departure)
        }

    fun getBagClaimTitleText(context: Context) = getBagClaimText(context)

    /**
     * Status codes map to fixed messages. "ON" always tries a countdown. "NT" and "DL" show a
     * countdown only when the best-known time differs from the schedule. Any other code gives an
     * empty string.
     */
    fun getGateSubtitleText(context: Context): String {
        val originalStatus = flight.originalStatus

        return when {
            originalStatus in arrayOf("AR", "LD") -> context.getString(R.string.flight_details_gate_arrived)
            originalStatus == "DP" -> context.getString(R.string.flight_details_gate_departed)
            originalStatus == "BD" -> context.getString(R.string.flight_details_gate_boarding)
            originalStatus == "LC" -> context.getString(R.string.flight_details_gate_final_call)
            originalStatus == "CX" -> context.getString(R.string.flight_details_gate_cancelled)
            // If there is no best-known time, the plain arriving/departing text is used.
            originalStatus == "ON" -> flight.bestKnownDateTime?.toDateTime()?.let {
                getRemainingTimeString(context, it, flight.isArrival)
            } ?: getRemainingTimeUnknownString(context, flight.isArrival)
            originalStatus in arrayOf("NT", "DL") -> (if (isTimeChanged()) {
                flight.bestKnownDateTime?.toDateTime()?.let { getRemainingTimeString(context, it, flight.isArrival) }
            } else {
                null
            }) ?: getRemainingTimeUnknownString(context, flight.isArrival)

            else -> ""
        }
    }

    fun getGateTitleText(context: Context) = getGateText(context)

    /**
     * The date pattern comes from resources and is applied in the Eastern zone, using the app
     * locale.
     */
    fun getScheduledDateText(context: Context): String {
        val format = context.getString(R.string.flight_details_date_format)
        return DateTime(
            flight.scheduledDateTime.toEpochMilliseconds(),
            EasternTime.zone
        )
            .toString(format, LocaleHelper.getLocale(context))
    }

    /**
     * Returns null when there are no waiting times or no update time. lastUpdated is taken as
     * seconds and multiplied by 1000 for DateUtils, which reports the gap at minute resolution.
     */
    fun getWaitTimesSubtitle(context: Context): String? =
        waitingTimes?.lastUpdated?.let {
            val relativeTimeString = DateUtils.getRelativeTimeSpanString(
                it * 1000,
                System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
            )
            context.getString(R.string.flight_details_wait_times_subtitle, relativeTimeString)
        }

    fun getWaitTimesTitle(context: Context): String {
        // The range title needs both bounds. If either one is missing, the fetch-error text is
        // shown.
        return waitingTimes?.takeIf { it.minWaitingTime != null && it.maxWaitingTime != null }?.run {
            context.getString(
                R.string.flight_details_wait_times_title,
                minWaitingTime.toString(),
                maxWaitingTime.toString()
            )
        } ?: context.getString(R.string.security_wait_times_fetch_error)
    }

    fun getWeatherIcon(context: Context): Drawable? =
        weather?.let {
            ContextCompat.getDrawable(context, it.iconRes)
        }

    /**
     * The subtitle names the flight's other airport and appears only when there is a temperature
     * to go with it.
     */
    fun getWeatherSubtitle(context: Context) =
        if (weather?.temperatureImperial != null) {
            context.getString(R.string.flight_details_weather_subtitle, flight.otherAirport.name)
        } else {
            null
        }

    fun getWeatherTitle(context: Context) =
        weather?.temperatureImperial?.let {
            // Math.round rounds half up, so 71.5 becomes "72" and 71.4 becomes "71".
            context.getString(R.string.flight_details_weather_title, Math.round(it.toDouble()).toString())
        } ?: context.getString(R.string.weather_fetch_error)

    /**
     * Does nothing without a bag-claim placemark. A placemark with no map falls back to a fixed
     * map value and opens a route to it.
     */
    fun onBagClaimClicked(context: Context) {
        bagClaimPlacemark?.let {
            val map = it.map ?: "4813734383976448"
            context.startActivity(MapActivity.createRouteIntent(context, map, arrayOf(it.uid)))
        }
    }

    /**
     * Same fallback as bag claim, but it opens the map with the gate placemark shown rather than a
     * route.
     */
    fun onGateClicked(context: Context) {
        gatePlacemark?.let {
            val map = it.map ?: "4813734383976448"
            context.startActivity(MapActivity.createIntentWithPlacemarks(context, map, arrayOf(it.uid)))
        }
    }

    fun onTerminalClicked(context: Context) {
        context.startActivity(MapActivity.createIntent(context, "6328595544932352"))
    }
}

/**
 * Converts to a Joda DateTime in the Eastern zone so the countdown and formatting code share one
 * zone.
 */
fun Instant.toDateTime(): DateTime {
    return DateTime(toEpochMilliseconds(), EasternTime.zone)
}
