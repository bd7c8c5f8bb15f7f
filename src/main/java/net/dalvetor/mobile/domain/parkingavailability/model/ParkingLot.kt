/*
 * Immutable record of one parking lot, combining category, attributes, tier, status and update
 * timestamp; available, occupied and total counts, rate and terminal id and name are nullable, so
 * the lot can exist without them.
 */
package net.dalvetor.mobile.domain.parkingavailability.model

data class ParkingLot(
    val id: String,
    val name: String,
    val category: ParkingLotCategory,
    val attributes: ParkingLotAttributes,
    val tier: String,
    val status: ParkingLotStatus,
    val available: Int?,
    val occupied: Int?,
    val total: Int?,
    val rate: Double?,
    val terminalId: String?,
    val terminalName: String?,
    val lastUpdatedTimestamp: Long
)
