/*
 * Stores a saved parking spot as optional IDs plus a required timestamp.
 */
package net.dalvetor.mobile.domain.contentful.parking.model

data class ParkingData(
    val areaId: String?,
    val levelId: String?,
    val rowId: String?,
    val locationId: String?,
    val locationName: String?,
    val parkingTimestamp: Long,
)
