/*
 * A parking area holding its levels; the icon URL and sort priority may be absent.
 */
package net.dalvetor.mobile.domain.contentful.parking.model

data class CarParkingArea(
    val id: String,
    val displayName: String,
    val groupName: String,
    val iconUrl: String?,
    val levels: List<CarParkingLevel>,
    val sortPriority: Int?,
)
