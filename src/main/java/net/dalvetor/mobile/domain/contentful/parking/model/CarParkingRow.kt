/*
 * A row inside a parking section, identified by rowId.
 */
package net.dalvetor.mobile.domain.contentful.parking.model

data class CarParkingRow(
    val rowId: String,
    val name: String,
)
