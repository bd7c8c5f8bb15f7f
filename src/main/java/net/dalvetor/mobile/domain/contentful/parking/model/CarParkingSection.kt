/*
 * A parking section holding rows; only locationIdentifier and rows are publicly readable.
 */
package net.dalvetor.mobile.domain.contentful.parking.model

data class CarParkingSection(
    private val id: String,
    private val name: String,
    private val campaignIdentifier: String?,
    val locationIdentifier: String?,
    val rows: List<CarParkingRow>,
)
