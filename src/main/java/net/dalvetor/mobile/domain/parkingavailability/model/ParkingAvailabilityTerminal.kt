/*
 * Fixed set of three terminal identifiers used by the parking availability model.
 */
package net.dalvetor.mobile.domain.parkingavailability.model

@Suppress("EnumEntryName")
enum class ParkingAvailabilityTerminal {
    TerminalA,
    TerminalB,
    TerminalC,
}
