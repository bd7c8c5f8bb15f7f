package app.contextual2

import java.util.Locale

import net.dalvetor.mobile.contentful.model.ContextualMessageResponse
import net.dalvetor.mobile.domain.contextual.model.ContextualMessage
import net.dalvetor.mobile.domain.contextual.model.ContextualMessageLocation

class ContextualMessageMapper {

    companion object {
        /**
         * Input is lower-cased before comparison, so these must stay lower-case to match.
         */
        const val TRUE = "yes"
        const val FALSE = "no"
    }

    /**
     * Matching ignores case via Locale.ROOT; null or unrecognised text falls back to Unknown
     * rather than null.
     */
    private fun parseLocation(userLocation: String?) =
            when(userLocation?.toLowerCase(Locale.ROOT)) {
                "unknown" -> ContextualMessageLocation.Unknown
                "n/a" -> ContextualMessageLocation.NotApplicable
                "not at airport" -> ContextualMessageLocation.NotAtAirport
                "at airport" -> ContextualMessageLocation.AtAirport

                else -> ContextualMessageLocation.Unknown
            }

    // Unrecognised or missing values map to null.
    private fun parseBoolean(string: String?) =
            when(string?.toLowerCase(Locale.ROOT)) {
                TRUE -> true
                FALSE -> false
                else -> null
            }

    /**
     * Missing text fields become empty strings and missing times become 0, but yes/no flags stay
     * nullable, so an absent value is distinguishable from "no".
     */
    fun toDomain(contextualMessageResponse: ContextualMessageResponse) =
            ContextualMessage(
                    remoteId = contextualMessageResponse.remoteId(),
                    contextDescription = contextualMessageResponse.contextDescription ?: "",
                    title = contextualMessageResponse.title ?: "",
                    message = contextualMessageResponse.message ?: "",
                    link = contextualMessageResponse.link ?: "",
                    flightCancelled = parseBoolean(contextualMessageResponse.flightCancelled),
                    beginTime = contextualMessageResponse.timeSlotStart ?: 0,
                    endTime = contextualMessageResponse.timeSlotEnd ?: 0,
                    location = parseLocation(contextualMessageResponse.userLocation),
                    airportBusy = parseBoolean(contextualMessageResponse.airportBusy),
                    gateKnown = parseBoolean(contextualMessageResponse.gateKnown),
                    terminalCFlightTracked = parseBoolean(contextualMessageResponse.isTerminalCFlightTracked),
                    anyFlightTracked = parseBoolean(contextualMessageResponse.isFlightTracked)
            )

}
