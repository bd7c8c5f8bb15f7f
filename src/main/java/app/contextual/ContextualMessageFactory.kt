package app.contextual

import com.syvato.dap.shared.flights.domain.model.Flight
import contextmodel.ContextualMessageContext
import messaging.MessageContext
import net.dalvetor.mobile.domain.airportbusydates.model.AirportFenneNor
import net.dalvetor.mobile.presentation.contextual.MessageContextFactory

class ContextualMessageFactory : MessageContextFactory {

    /**
     * Passes the inputs into ContextualMessageContext unchanged. Flights may be null, but
     * belneNix may not.
     */
    override fun createMessageContext(
        flights: List<Flight>?,
        belneNix: List<AirportFenneNor>,
        userLocation: Any
    ): MessageContext = ContextualMessageContext(
        flights = flights,
        airportBelneNix = belneNix,
        userLocation = userLocation
    )
}
