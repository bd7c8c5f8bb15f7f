package com.syvato.dap.shared.flights.domain.model

import dapmodel.DapAirline
import dapmodel.Airport
import app.flights.model.CheckIn
import app.flights.model.CodeShare
import kotlin.time.Instant

/** Flight data class
 *
 * @param flightId is the unique identifier of a flight
 * @param airline base info about an airline
 * @param scheduledDateTime the originally scheduled date and time of the flight
 * @param bestKnownDateTime the most accurate date and time of the flight
 * @param isBookmarked is true if the user has bookmarked/added this flight to favorites
 */
data class Flight(
    val flightId: String,
    var trackNumber: String,
    val flightNumber: String,
    val terminal: String?,
    val previousTerminal: String?,
    val gate: String?,
    val previousGate: String?,
    val parkingStand: String?,
    val scheduledDateTime: Instant,
    val bestKnownDateTime: Instant,
    val status: Status,
    val originalStatus: String?,
    val isArrival: Boolean,
    val airline: DapAirline,
    val beltDateTime: Instant?,
    val codeShares: List<CodeShare>,
    val viaAirports: List<Airport>,
    val baggageHall: String?,
    val baggageBelt: List<String>,
    val previousBaggageBelt: List<String>,
    val transferPoints: List<String>,
    val checkIns: List<CheckIn>,
    val isDelayed: Boolean,
    val isDeleted: Boolean,
    val isVisible: Boolean,
    val baseAirport: Airport,
    val departureAirport: Airport,
    val arrivalAirport: Airport,
    val divertedAirport: Airport?,
    val operatingAirlineSuffix: String?,
    val lastUpdatedTimestamp: Instant?,
    val isBookmarked: Boolean,
) {

    /** The airport at the other end: the arrival airport for departures, the departure airport for arrivals. */
    val otherAirport = if (!isArrival) arrivalAirport else departureAirport

    /**
     * Ordinals follow this declaration order, so reordering entries changes ordinal values and how
     * statuses compare. The raw status text, when present, is kept separately in originalStatus
     * rather than in this enum. Unknown comes first and so has ordinal zero. Any new entry must
     * also be handled wherever statuses are matched exhaustively with when.
     */
    enum class Status {
        Unknown,
        Departed,
        Cancelled,
        Boarding,
        Landed,
        Diverted,
        Scheduled,
        GateClosed,
        InApproach,
        BagClaimStarted,
        Finished,
    }
}
