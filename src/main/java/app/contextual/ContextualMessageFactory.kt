/*
 * Implements MessageContextFactory so callers get a ContextualMessageContext built from flights,
 * airport busy dates and an untyped user location; it keeps no state, so every call builds a new
 * context.
 */
package app.contextual

import com.syvato.dap.shared.flights.domain.model.Flight
import contextual.ContextualMessageContext
import net.dalvetor.mobile.domain.airportbusydates.model.AirportBusyDate
import net.dalvetor.mobile.presentation.contextual.MessageContextFactory

class ContextualMessageFactory : MessageContextFactory {

    /**
     * Passes the inputs into ContextualMessageContext unchanged. Either list may be empty.
     */
    override fun createMessageContext(
        flights: List<Flight>,
        busyDates: List<AirportBusyDate>,
        userLocation: Any?
    ): ContextualMessageContext = ContextualMessageContext(
        flights = flights,
        airportBusyDates = busyDates,
        userLocation = userLocation
    )
}
