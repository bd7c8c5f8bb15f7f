/*
 * Builds the Android intents for adding a flight to a calendar and for sharing it as text. Both
 * intents take their title and text from the same helpers, which all pick the place to show
 * through resolveLocation. Times are shown in the Eastern zone from EasternTime, and the strings
 * come from the stored Context.
 */
package selmeno

import dapmodel.Airport
import android.content.Context
import android.content.Intent
import android.provider.CalendarContract
import app.locale.LocaleHelper
import app.time.EasternTime
import com.syvato.dap.shared.flights.domain.model.Flight
import net.dalvetor.mobile.R
import org.joda.time.DateTime
import kotlin.time.Duration.Companion.hours

class FlightIntentFactory(private val context: Context) {

    companion object

    /**
     * A via airport, if any, comes first. If there is none, an arrival shows its departure airport
     * and a departure shows its arrival airport, so the result is always the far end of the trip.
     */
    private fun resolveLocation(flight: Flight): Airport {
        return flight.viaAirports.firstOrNull() ?: if (flight.isArrival) {
            flight.departureAirport
        } else {
            flight.arrivalAirport
        }
    }

    private fun buildTitle(flight: Flight, context: Context): String {
        val location = resolveLocation(flight)

        return if (flight.isArrival) {
            context.getString(R.string.flight_arrival_from, location.city)
        } else {
            context.getString(R.string.flight_departure_to, location.city)
        }
    }


    /**
     * Opens an edit screen for a new event. If bestKnownDateTime is null, both time extras are
     * null. Otherwise the event lasts one hour: a start of 1_000_000 ms gives an end of 4_600_000
     * ms.
     */
    fun buildCalendarIntent(flight: Flight) = Intent(Intent.ACTION_EDIT).apply {
        putExtra(
            CalendarContract.EXTRA_EVENT_BEGIN_TIME,
            flight.bestKnownDateTime?.toEpochMilliseconds()
        )
        putExtra(
            CalendarContract.EXTRA_EVENT_END_TIME,
            flight.bestKnownDateTime?.plus(1.hours)?.toEpochMilliseconds()
        )
        putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false)
        putExtra(CalendarContract.Events.TITLE, buildTitle(flight, context))
        putExtra(CalendarContract.Events.DESCRIPTION, buildDescription(flight, context))
        // The start and end zones match the Eastern zone that buildDescription uses to format the
        // time.
        putExtra(CalendarContract.Events.EVENT_TIMEZONE, EasternTime.zone.id)
        putExtra(CalendarContract.Events.EVENT_END_TIMEZONE, EasternTime.zone.id)
        putExtra(CalendarContract.Events.EVENT_LOCATION, resolveLocation(flight).city)
        type = "vnd.android.cursor.item/event"
    }

    /**
     * The share text is the same description as the calendar event, and its subject is the event
     * title.
     */
    fun buildShareIntent(flight: Flight) = Intent(Intent.ACTION_SEND).apply {
        putExtra(Intent.EXTRA_TEXT, buildDescription(flight, context))
        putExtra(Intent.EXTRA_SUBJECT, buildTitle(flight, context))
        type = "text/plain"
    }

    /**
     * Formats the best known time as a Joda DateTime in the Eastern zone, using date and time
     * patterns from resources and the app locale. It then adds the airline name and track number
     * after one space.
     */
    private fun buildDescription(flight: Flight, context: Context): String {
        val formatDate = context.getString(R.string.flight_share_date_format)
        val formatTime = context.getString(R.string.flight_share_time_format)
        val locale = LocaleHelper.getLocale(context)
        val dateTime = flight.bestKnownDateTime?.let {
            DateTime(it.toEpochMilliseconds(), EasternTime.zone)
        }

        // When there is no best known time, date and time stay null and are passed to the format
        // string as they are.
        val date = dateTime?.toString(formatDate, locale)
        val time = dateTime?.toString(formatTime, locale)
        val location = resolveLocation(flight)

        val sb = StringBuilder()

        if (flight.isArrival) {
            sb.append(context.getString(R.string.arrival_location_string, location.city, date, time))
        } else {
            sb.append(
                context.getString(
                    R.string.departure_location_string,
                    location.city,
                    date,
                    time
                )
            )
        }

        sb.append(" ")
            .append(context.getString(R.string.flight_number_string, flight.airline.name, flight.trackNumber))

        return sb.toString()
    }

}
