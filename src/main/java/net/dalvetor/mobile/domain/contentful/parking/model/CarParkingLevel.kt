/*
 * A parking level with an optional name and its sections.
 */
package net.dalvetor.mobile.domain.contentful.parking.model

data class CarParkingLevel(
    val id: String,
    val level: String,
    val name: String?,
    val sections: List<CarParkingSection>,
)
