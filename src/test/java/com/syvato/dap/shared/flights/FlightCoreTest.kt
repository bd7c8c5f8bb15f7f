/*
 * Checks DefaultDayRangeProvider's day bounds in one fixed time zone under fixed clocks, and
 * FlightResponseMapper turning decoded FlightResponse JSON into Flight objects. The day tests
 * depend on the zone's UTC offset at the test instants, including a day when the clocks go back.
 * The mapping test decodes two responses, bundles them with directFlightsToBundles, then maps them
 * against airport and airline lists and the bookmarked ids.
 */
package com.syvato.dap.shared.flights

import app.flights.AirportMapper
import app.flights.CodeShareMapper
import app.flights.FlightCheckInMapper
import app.flights.FlightResponseMapper
import app.flights.FlightStatusMapper
import app.flights.response.FlightResponse
import com.syvato.dap.shared.flights.domain.DefaultDayRangeProvider
import com.syvato.dap.shared.flights.domain.model.Flight
import dapmodel.Airport
import kotlinx.datetime.LocalDate
import kotlinx.datetime.TimeZone
import kotlinx.serialization.json.Json
import net.dalvetor.mobile.domain.dap.model.McoAirline
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.time.Clock
import kotlin.time.Instant

@RunWith(RobolectricTestRunner::class)
class FlightCoreTest {
    /**
     * A fixed instant makes createToday independent of the real time; the same clock is also
     * passed to the flight mapper.
     */
    private val now = Instant.parse("2026-12-16T17:00:00Z")
    private val clock = object : Clock { override fun now() = now }

    @Test
    fun aFlightDayRunsFromLocalMidnightToTheDaysLastSecond() {
        val days = DefaultDayRangeProvider(TimeZone.of("America/New_York"), clock)
        val today = days.createToday()
        // At this instant the zone is five hours behind UTC, so local midnight falls at 05:00 UTC
        // on the same day.
        assertEquals(Instant.parse("2026-12-16T05:00:00Z").epochSeconds, today.startEpochSeconds)
        // The end is inclusive: start + 24 × 3600 − 1 = start + 86,399.
        assertEquals(today.startEpochSeconds + 86_399, today.endEpochSeconds)
        // The previous day has no clock change, so it starts exactly 86,400 seconds earlier.
        assertEquals(today.startEpochSeconds - 86_400, days.createToday(daysOffset = -1).startEpochSeconds)
    }

    @Test
    fun theDayTheClocksGoBackHas25HoursAndTheNextDayStartsAtItsEnd() {
        // 00:30 on 1 November 2026 in New York, half an hour before the clocks go back.
        val days = DefaultDayRangeProvider(TimeZone.of("America/New_York"), object : Clock {
            override fun now() = Instant.parse("2026-11-01T04:30:00Z")
        })
        val longDay = days.createToday()
        // On the day the clocks go back the day is 25 hours long, 90,000 seconds, so its last
        // second is start + 89,999.
        assertEquals(longDay.startEpochSeconds + 89_999, longDay.endEpochSeconds)
        // dayRangeOf for the same local date returns the same range as createToday.
        assertEquals(longDay, days.dayRangeOf(LocalDate(2026, 11, 1)))
        // The next day starts one second after this one ends, so there is no gap or overlap at the
        // change.
        assertEquals(longDay.endEpochSeconds + 1, days.createToday(daysOffset = 1).startEpochSeconds)
    }

    @Test
    fun aStoredFlightMapsToItsAirportsAndAirlineAndOneWithAnUnknownAirportIsDropped() {
        val json = Json { ignoreUnknownKeys = true }
        // Decodes one departure from MCO that differs only in its id and in the other airport,
        // which is used as both the arrival and the via airport; ignoreUnknownKeys keeps JSON keys
        // that FlightResponse does not declare from failing the decode.
        fun response(id: String, other: String) = json.decodeFromString<FlightResponse>(
            """{"id":"$id","scheduledDate":"2026-12-16","arrival":false,"codeShareFlightNumber":"AA4321",
            "codeShareAirlineTrackNumber":"4321","iataCodeShareAirline":"AA","icaoCodeShareAirline":"AAL",
            "operatingAirlineFlightNumber":"DL1234","operatingAirlineTrackNumber":"1234","iataOperatingAirline":"DL",
            "icaoOperatingAirline":"DAL","baseAirport":"MCO","departureAirport":"MCO","arrivalAirport":"$other",
            "viaAirport":"$other","viaSequencePosition":1,"gate":"A12","status":"Boarding","isDelayed":false,
            "isDeleted":false,"isVisible":true,"scheduledTimestamp":1797440100,"bestKnownTimestamp":1797440100,
            "lastUpdatedTimestamp":1797430000,"iataOperatingAirlineFlightNumber":"DL1234",
            "icaoOperatingAirlineFlightNumber":"DAL1234","iataCodeShareFlightNumber":"AA4321",
            "icaoCodeShareFlightNumber":"AAL4321","baggageBelt":[]}"""
        )
        val mapper = FlightResponseMapper(FlightStatusMapper(), CodeShareMapper(), FlightCheckInMapper(), AirportMapper(), clock)
        // One flight goes to a listed airport and the other to XYZ, which is missing from the
        // airports list passed below.
        val bundles = mapper.directFlightsToBundles(listOf(response("DL1234-1", "ATL"), response("DL1234-2", "XYZ")))
        // Builds an airline with only its IATA code and name set; every other field is empty or
        // null.
        val airline = { iata: String, name: String -> McoAirline(iata, "", name, null, null, null, null, null, null) }

        val flights = mapper.mapFlightResponses(
            flightResponses = bundles,
            bookmarkedFlightIds = listOf("DL1234-1"),
            airports = listOf(Airport("MCO", "Orlando"), Airport("ATL", "Atlanta")),
            airlines = listOf(airline("DL", "Delta Air Lines"), airline("AA", "American Airlines")),
        )

        // single(): the XYZ flight has been dropped, so exactly one flight remains.
        val flight = flights.single()
        assertEquals("DL1234-1", flight.flightId)
        // The response has arrival false, so the other airport is the arrival airport, which is
        // resolved to its name through the airports list.
        assertEquals("Atlanta", flight.otherAirport.name)
        assertEquals("A12", flight.gate)
        assertEquals(Flight.Status.Boarding, flight.status)
        // The code share airline is found by its IATA code in the airlines list.
        assertEquals("American Airlines", flight.codeShares.single().airline.name)
        // The flight id is in bookmarkedFlightIds, so the flight comes back marked as bookmarked.
        assertTrue(flight.isBookmarked)
    }
}
