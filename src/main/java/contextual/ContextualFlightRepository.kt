package contextual

import app.contextual.ContextualMessageSource
import app.terminal.TerminalGateResolver
import com.syvato.dap.shared.flights.domain.model.Flight
import io.reactivex.Maybe
import net.dalvetor.mobile.domain.contextual.model.ContextualMessage
import net.dalvetor.mobile.domain.contextual.model.ContextualMessageLocation
import net.dalvetor.mobile.domain.terminal.model.TerminalBuilding
import org.joda.time.DateTime
import kotlin.time.Clock

/**
 * Picks the contextual message for the user's situation: the first of the content store's messages
 * whose conditions all hold. A condition left unset (null, or location n/a) holds always; the time
 * slot is the minutes before the flight and applies only when there is a flight.
 */
class ContextualFlightRepository(private val messages: ContextualMessageSource) {

    fun fetchContextualMessage(context: ContextualMessageContext): Maybe<ContextualMessage> =
        messages.fetchContextualMessages().flatMapMaybe { all ->
            all.firstOrNull { it.matches(context) }?.let { Maybe.just(it) } ?: Maybe.empty()
        }

    private fun ContextualMessage.matches(context: ContextualMessageContext): Boolean {
        val flight = context.flight
        val now = DateTime.now()
        val busy = context.airportBusyDates.any { !now.isBefore(it.startDate) && !now.isAfter(it.endDate) }
        val location = context.userLocation as? ContextualMessageLocation ?: ContextualMessageLocation.Unknown
        return isFlightTracked.holds(flight != null) &&
            isFlightCancelled.holds(flight?.status == Flight.Status.Cancelled) &&
            isGateKnown.holds(flight?.gate != null) &&
            isTerminalCFlight.holds(flight?.isTerminalC() == true) &&
            isAirportBusy.holds(busy) &&
            (userLocation == ContextualMessageLocation.NotApplicable || userLocation == location) &&
            (flight == null || flight.minutesUntil() in timeSlotStartMinutes..timeSlotEndMinutes)
    }

    private fun Boolean?.holds(actual: Boolean) = this == null || this == actual

    private fun Flight.isTerminalC() =
        gate?.let { with(TerminalGateResolver) { it.findGate() } }?.terminal == TerminalBuilding.TERMINAL_C

    private fun Flight.minutesUntil(): Long = (bestKnownDateTime - Clock.System.now()).inWholeMinutes
}
