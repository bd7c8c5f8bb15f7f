/*
 * Models one contextual message with its text, optional link, minute-based time slot and nullable
 * conditions.
 */
package net.dalvetor.mobile.domain.contextual.model

/**
 * The private description is hidden from callers, yet it still counts in equals, hashCode and
 * copy.
 */
data class ContextualMessage(
    val id: String,
    val title: String,
    private val description: String,
    val message: String,
    val link: String?,
    val isFlightCancelled: Boolean?,
    val timeSlotStartMinutes: Int,
    val timeSlotEndMinutes: Int,
    val userLocation: ContextualMessageLocation,
    val isAirportBusy: Boolean?,
    val isGateKnown: Boolean?,
    val isTerminalCFlight: Boolean?,
    val isFlightTracked: Boolean?
)
