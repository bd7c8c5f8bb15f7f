/*
 * The three arrangements the bottom layout chooses between by width.
 */
package net.dalvetor.mobile.component.flightcard

internal enum class FlightCardBottomMode {
    TripleRow,
    DoubleRow,
    SingleRow,
}
