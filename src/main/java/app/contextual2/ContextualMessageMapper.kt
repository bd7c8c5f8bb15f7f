package app.contextual2

import java.util.Locale

import net.dalvetor.mobile.contentful.model.ContextualMessageResponse
import net.dalvetor.mobile.domain.contextual.model.ContextualMessage
import net.dalvetor.mobile.domain.contextual.model.ContextualMessageLocation

class ContextualMessageMapper {

    /**
     * These are the lowercase answers that parseBoolean accepts. Input is lowercased first, so
     * "YES" still matches TRUE.
     */
    companion object {
        const val TRUE = "yes"
        const val FALSE = "no"
    }

    /**
     * Matching ignores case, so "At Airport" gives AtAirport. Null and any unlisted text both give
     * Unknown, the same as the literal "unknown".
     */
    private fun parseLocation(userLocation: String?) =
            when(userLocation?.lowercase(Locale.ROOT)) {
                "unknown" -> ContextualMessageLocation.Unknown
                "n/a" -> ContextualMessageLocation.NotApplicable
                "not at airport" -> ContextualMessageLocation.NotAtAirport
                "at airport" -> ContextualMessageLocation.AtAirport

                else -> ContextualMessageLocation.Unknown
            }

    // Unrecognised or missing values map to null.
    private fun parseBoolean(string: String?) =
            when(string?.lowercase(Locale.ROOT)) {
                TRUE -> true
                FALSE -> false
                else -> null
            }

    /**
     * For example, a response with a null title and a null timeSlotEnd gives a title of "" and a
     * timeSlotEndMinutes of 0.
     */
    fun toDomain(contextualMessageResponse: ContextualMessageResponse) =
            ContextualMessage(
                    id = contextualMessageResponse.remoteId(),
                    description = contextualMessageResponse.contextDescription ?: "",
                    title = contextualMessageResponse.title ?: "",
                    message = contextualMessageResponse.message ?: "",
                    link = contextualMessageResponse.link ?: "",
                    isFlightCancelled = parseBoolean(contextualMessageResponse.flightCancelled),
                    timeSlotStartMinutes = contextualMessageResponse.timeSlotStart ?: 0,
                    timeSlotEndMinutes = contextualMessageResponse.timeSlotEnd ?: 0,
                    userLocation = parseLocation(contextualMessageResponse.userLocation),
                    isAirportBusy = parseBoolean(contextualMessageResponse.airportBusy),
                    isGateKnown = parseBoolean(contextualMessageResponse.gateKnown),
                    isTerminalCFlight = parseBoolean(contextualMessageResponse.isTerminalCFlightTracked),
                    isFlightTracked = parseBoolean(contextualMessageResponse.isFlightTracked)
            )

}
