/*
 * Formats a flight day's bounds as text and rebuilds a day range from a stored scheduled date.
 */
package app.flights

import com.syvato.dap.shared.flights.domain.LastUpdatedDayRangeProvider
import app.flight.FlightDayLastUpdated
import model.FlightDay
import kotlinx.datetime.LocalDate

class FlightDayMapper(
    private val mapper: LastUpdatedDayRangeProvider,
) {

    /**
     * Bounds 0 and 86399 give "0..86399".
     */
    fun formatFlightDay(
        flightDay: FlightDay,
    ) = "${flightDay.startEpochSeconds}..${flightDay.endEpochSeconds}"

    /**
     * LocalDate.parse expects ISO year-month-day text and throws on anything else.
     */
    fun toFlightDay(
        flightDayLastUpdated: FlightDayLastUpdated,
    ) = mapper.dayRangeOf(LocalDate.parse(flightDayLastUpdated.scheduledDate))
}
