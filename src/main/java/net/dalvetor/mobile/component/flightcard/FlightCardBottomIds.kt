/*
 * Tags that the bottom layout uses to find each of its six cells.
 */
package net.dalvetor.mobile.component.flightcard

internal enum class FlightCardBottomIds {
    Time,
    Terminal,
    Gate,
    Flight,
    Airline,
    RelevantInfo
}
