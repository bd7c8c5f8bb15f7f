/*
 * Sorting rules for flight lists that can be called as functions. Each rule returns a new list
 * sorted with a chain of keys, and calendar fields are read in the Eastern zone.
 */
package sorter

import com.syvato.dap.shared.flights.domain.model.Flight
import app.time.EasternTime
import com.jalsanix.utility.utils.date.toLocalDate
import com.jalsanix.utility.utils.date.toLocalTime

/**
 * A sealed class, so the only rules are the three objects below.
 */
sealed class FlightSorter : (List<Flight>) -> List<Flight> {

    object DateNameTimeSorter: FlightSorter() {
        private fun dateKey(it: Flight) = it.scheduledDateTime.toLocalDate(EasternTime.kotlinZone)

        private fun nameKey(it: Flight) = it.airline.name

        private fun timeKey(it: Flight) = it.scheduledDateTime.toLocalTime(EasternTime.kotlinZone)

        override fun invoke(flights: List<Flight>): List<Flight> {
            // Eastern date comes before airline name, and name comes before time. On the same day,
            // airline "A" at 18:00 sorts ahead of "B" at 09:00.
            return flights.sortedWith(compareBy(::dateKey, ::nameKey, ::timeKey))
        }
    }

    object DateNumberTimeSorter: FlightSorter() {
        private fun dateKey(it: Flight) = it.scheduledDateTime.toLocalDate(EasternTime.kotlinZone)

        private fun numberKey(it: Flight) = it.flightNumber

        private fun timeKey(it: Flight) = it.scheduledDateTime.toLocalTime(EasternTime.kotlinZone)

        override fun invoke(flights: List<Flight>): List<Flight> {
            return flights.sortedWith(compareBy(::dateKey, ::numberKey, ::timeKey))
        }
    }

    /**
     * Sorts by the exact scheduled instant and uses the first via airport's city only to break
     * ties.
     */
    object DateAirportSorter: FlightSorter() {

        private fun instantKey(it: Flight) = it.scheduledDateTime

        /**
         * If there is no via airport, the key is null. compareBy puts nulls first, so flights
         * without a stop lead among flights at the same time.
         */
        private fun airportKey(it: Flight) = it.viaAirports.firstOrNull()?.city

        override fun invoke(flights: List<Flight>): List<Flight> {
            return flights.sortedWith(compareBy(::instantKey, ::airportKey))
        }
    }

}
