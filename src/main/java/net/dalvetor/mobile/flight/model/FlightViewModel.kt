/*
 * Derives the flight fields that list items and the detail screen both show: airline, terminal,
 * gate, bag claim, airport, times and status. Values are worked out once from the Flight at
 * construction, with "-" standing in for missing terminal, gate and belt. Status text and color
 * are chosen by matching the raw status code, and unknown codes get an empty label and the neutral
 * color.
 */
package net.dalvetor.mobile.flight.model

import android.content.Context
import androidx.core.content.ContextCompat
import com.syvato.dap.shared.flights.domain.model.Flight
import app.locale.LocaleHelper
import net.dalvetor.mobile.R
import net.dalvetor.mobile.airline.details.AirlineDetailsActivity
import org.joda.time.DateTime
import org.joda.time.DateTimeComparator
import org.joda.time.DateTimeFieldType
import app.time.EasternTime

open class FlightViewModel(val flight: Flight) {

    /**
     * Falls back to the IATA code when the airline has no name.
     */
    val airline: String = flight.airline.name ?: flight.airline.iata
    /**
     * A null terminal shows "-". An empty string is kept as is, though hasTerminalNumber is still
     * false for it.
     */
    val terminal: String = flight.terminal ?: "-"
    val hasTerminalNumber = !flight.terminal.isNullOrEmpty()
    private val gate: String = flight.gate ?: "-"
    val hasGateNumber = !flight.gate.isNullOrEmpty()
    val showBagClaim = flight.isArrival
    /**
     * Joins the belts with ", ", so belts "3" and "4" become "3, 4", and an empty list becomes
     * "-".
     */
    private val bagClaim = flight.baggageBelt.joinToString().let { itCapture ->
            itCapture.takeIf { it.isNotEmpty() } ?: "-"
        }

    fun getAirlineFlightNoText(): String {
        return airline + "  " + flight.trackNumber
    }

    fun getAirportName(): String {
        // A via airport takes precedence. Otherwise an arrival shows where it came from and a
        // departure shows where it goes, formatted as "Name (CODE)".
        with(flight.viaAirports.firstOrNull() ?: (if (flight.isArrival) flight.departureAirport else flight.arrivalAirport)) {
            return "$name ($code)"
        }
    }

    fun getBagClaimText(context: Context): String {
        return "${context.getString(R.string.flight_list_item_room)} $bagClaim"
    }

    fun getGateText(context: Context): String {
        return "${context.getString(R.string.flight_details_gate_text)} $gate"
    }

    /**
     * Formats the best-known time as hours and minutes in the Eastern zone, or returns an empty
     * string if there is none.
     */
    fun getLastKnownTimeText(context: Context): String {
        val bestKnownDateTime = flight.bestKnownDateTime?.let { timeInstance ->
            val dateTime = DateTime(timeInstance.toEpochMilliseconds(), EasternTime.zone)
            dateTime.toString(
                context.getString(R.string.time_format_h_mm_a),
                LocaleHelper.getLocale(context)
            )
        }
        return bestKnownDateTime ?: ""
    }

    fun getScheduledTimeText(context: Context): String {
        val dateTime = DateTime(flight.scheduledDateTime.toEpochMilliseconds(), EasternTime.zone)
        return dateTime.toString(
            context.getString(R.string.time_format_h_mm_a),
            LocaleHelper.getLocale(context)
        )
    }

    fun getStatusText(context: Context): CharSequence {
        // -1 marks an unrecognized code, and the return below turns it into an empty label.
        val labelRes = when (flight.originalStatus) {
            "AR" -> R.string.flights_tab_arrived
            "CX" -> R.string.flights_tab_cancelled
            "DP" -> R.string.flights_tab_departed
            "DL" -> R.string.flights_tab_delayed
            "NT" -> R.string.flights_tab_not_yet_departed
            "BD" -> R.string.flights_tab_boarding
            "LC" -> R.string.flights_tab_final_call
            "LD" -> R.string.flights_tab_landed
            "ON" -> R.string.flights_tab_on_time
            else -> -1
        }

        return labelRes.takeIf { it != -1 }?.let { context.getString(it) } ?: ""
    }

    fun getStatusTextColor(context: Context): Int {
        val colorId = when (flight.originalStatus) {
            "AR", "LD", "DP" -> R.color.flight_details_status_arrived
            "BD", "ON" -> R.color.flight_details_status_boarding
            "NT", "DL", "LC" -> R.color.flight_details_status_delayed
            "CX" -> R.color.colorError
            else -> R.color.colorNeutral
        }
        return ContextCompat.getColor(context, colorId)
    }

    fun getTerminalText(context: Context): String {
        return "${context.getString(R.string.flight_list_item_terminal)} $terminal"
    }

    fun hasBagClaim(): Boolean {
        return showBagClaim
    }

    /**
     * Reads the Status enum, not the raw status code the text and color use.
     */
    fun isFlightCancelled(): Boolean {
        return flight.status == Flight.Status.Cancelled
    }

    /**
     * Returns false when there is no best-known time. Otherwise it is true whenever that time is
     * not exactly the scheduled one.
     */
    fun isTimeChanged(): Boolean {
        return flight.bestKnownDateTime?.let { known ->
            flight.scheduledDateTime.compareTo(known) != 0
        } ?: false
    }

    /**
     * Opens airline details keyed by the IATA code, not the display name.
     */
    fun onAirlineClicked(context: Context) {
        context.startActivity(
            AirlineDetailsActivity.createIntent(context, flight.airline.iata)
        )
    }

    companion object {
        private val timeComparator = DateTimeComparator.getInstance(DateTimeFieldType.minuteOfHour())
    }
}
