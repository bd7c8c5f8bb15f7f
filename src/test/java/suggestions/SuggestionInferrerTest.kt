/*
 * Checks SuggestionInferrer with all five rules wired together, against two flights built through
 * the real response mapper. The rules match the query text against the flight list passed to
 * infer, and the historic rule also reads searches stored in shared preferences. A fixed clock
 * pins the mapper's current time, so the flights map the same way on every run.
 */
package suggestions

import androidx.test.core.app.ApplicationProvider
import android.content.Context
import app.flights.AirportMapper
import app.flights.CodeShareMapper
import app.flights.FlightCheckInMapper
import app.flights.FlightResponseMapper
import app.flights.FlightStatusMapper
import app.flights.response.FlightResponse
import dapmodel.Airport
import kotlinx.serialization.json.Json
import net.dalvetor.mobile.domain.dap.model.McoAirline
import net.dalvetor.mobile.flight.search.model.SearchSuggestion
import net.dalvetor.mobile.flight.search.repository.SharedPreferencesHistoricSearchRepository
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import kotlin.time.Clock
import kotlin.time.Instant

@RunWith(RobolectricTestRunner::class)
class SuggestionInferrerTest {
    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Backed by the Robolectric app's shared preferences, which start empty in each test.
     */
    private val history = SharedPreferencesHistoricSearchRepository(context)
    private val inferrer = SuggestionInferrer(
        HistoricSuggestionRule(history),
        AirlineSuggestionRule(),
        FlightNumberSuggestionRule(),
        CitySuggestionRule(),
        AirportSuggestionRule(context),
    )

    /**
     * The two responses differ only in id, flight number and destination; every other field, the
     * code-share flight included, is the same.
     */
    private val flights = run {
        val json = Json { ignoreUnknownKeys = true }
        fun response(id: String, number: String, other: String) = json.decodeFromString<FlightResponse>(
            """{"id":"$id","scheduledDate":"2026-12-16","arrival":false,"codeShareFlightNumber":"AA4321",
            "codeShareAirlineTrackNumber":"4321","iataCodeShareAirline":"AA","icaoCodeShareAirline":"AAL",
            "operatingAirlineFlightNumber":"$number","operatingAirlineTrackNumber":"1234","iataOperatingAirline":"DL",
            "icaoOperatingAirline":"DAL","baseAirport":"MCO","departureAirport":"MCO","arrivalAirport":"$other",
            "viaAirport":"$other","viaSequencePosition":1,"gate":"A12","status":"Boarding","isDelayed":false,
            "isDeleted":false,"isVisible":true,"scheduledTimestamp":1797440100,"bestKnownTimestamp":1797440100,
            "lastUpdatedTimestamp":1797430000,"iataOperatingAirlineFlightNumber":"$number",
            "icaoOperatingAirlineFlightNumber":"DAL1234","iataCodeShareFlightNumber":"AA4321",
            "icaoCodeShareFlightNumber":"AAL4321","baggageBelt":[]}"""
        )
        // The clock returns this same instant on every call.
        val now = Instant.parse("2026-12-16T17:00:00Z")
        val mapper = FlightResponseMapper(
            FlightStatusMapper(), CodeShareMapper(), FlightCheckInMapper(), AirportMapper(), object : Clock { override fun now() = now },
        )
        val airline = { iata: String, name: String -> McoAirline(iata, "", name, null, null, null, null, null, null) }
        // directFlightsToBundles groups the responses before they are mapped; the airport and
        // airline lists supply the names that the city, airport and airline rules match.
        mapper.mapFlightResponses(
            flightResponses = mapper.directFlightsToBundles(listOf(response("1", "DL1234", "ATL"), response("2", "DL77", "BOS"))),
            bookmarkedFlightIds = emptyList(),
            airports = listOf(Airport("MCO", "Orlando"), Airport("ATL", "Hartsfield-Jackson", "Atlanta"), Airport("BOS", "Logan", "Boston")),
            airlines = listOf(airline("DL", "Delta Air Lines"), airline("AA", "American Airlines")),
        )
    }

    @Test
    fun anAirlineTextSuggestsTheAirlineFirstAndThenItsFlightNumbers() {
        val suggestions = inferrer.infer(flights, "del")
        assertEquals(listOf("Delta Air Lines"), suggestions.filterIsInstance<SearchSuggestion.AirlineSearchSuggestion>().map { it.searchQuery })
        // The airline suggestion is ordered before any flight-number suggestion.
        assertEquals(SearchSuggestion.AirlineSearchSuggestion::class, suggestions.first()::class)

        val numbers = inferrer.infer(flights, "dl1")
        // The second flight's number doesn't contain dl1, so only one number is offered.
        assertEquals(listOf("DL1234"), numbers.map { it.searchQuery })
    }

    @Test
    fun aCityOrAirportSuggestsTheAirportCodeTheListFilters() {
        // The city's name is what the user sees, while the airport code is what the search runs
        // on.
        assertEquals(listOf("Atlanta" to "ATL"), inferrer.infer(flights, "atl").map { it.displayString to it.searchQuery })
        // A match on the airport's name shows the name with its code in parentheses.
        assertEquals(listOf("Logan (BOS)"), inferrer.infer(flights, "logan").map { it.displayString })
    }

    @Test
    fun anEmptyTextOffersOnlyPastSearchesAndAnUnknownTextItself() {
        // With nothing stored, empty text gives an empty list, not a fallback suggestion.
        assertEquals(emptyList<SearchSuggestion>(), inferrer.infer(flights, ""))
        history.addUserQuery("Boston")
        // A single space offers the stored searches, not a fallback built from the space.
        assertEquals(listOf("Boston"), inferrer.infer(flights, " ").map { it.searchQuery })
        // The five latest searches are offered, newest first.
        listOf("Atlanta", "Chicago", "Denver", "Miami", "Newark").forEach(history::addUserQuery)
        // Six searches are stored, so the oldest, Boston, drops out of the five.
        assertEquals(listOf("Newark", "Miami", "Denver", "Chicago", "Atlanta"), inferrer.infer(flights, " ").map { it.searchQuery })

        // single() also checks that exactly one suggestion comes back.
        val unknown = inferrer.infer(flights, "zzz").single()
        assertEquals(SearchSuggestion.FallbackSearchSuggestion::class, unknown::class)
        assertEquals("zzz", unknown.searchQuery)
    }
}
