package contextual

import com.syvato.dap.shared.flights.domain.model.Flight
import context.MessageContext
import net.dalvetor.mobile.domain.airportbusydates.model.AirportBusyDate
import kotlin.time.Clock

/**
 * The user's situation a contextual message is chosen for: the bookmarked flights, the airport's
 * busy dates and the user's location (a ContextualMessageLocation once known).
 */
data class ContextualMessageContext(
    val flights: List<Flight>,
    val airportBusyDates: List<AirportBusyDate>,
    val userLocation: Any?,
) : MessageContext {
    /** The next bookmarked departure that has not left yet. */
    override val flight: Flight? = flights
        .filter { !it.isArrival && it.bestKnownDateTime >= Clock.System.now() }
        .minByOrNull { it.bestKnownDateTime }
}
