package context

import com.syvato.dap.shared.flights.domain.model.Flight

/**
 * What a contextual message's text and link are filled from: the flight it is about, if any.
 */
interface MessageContext {
    val flight: Flight?
}
