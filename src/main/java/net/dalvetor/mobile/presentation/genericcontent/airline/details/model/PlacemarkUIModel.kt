package net.dalvetor.mobile.presentation.genericcontent.airline.details.model

/**
 * One placemark quick link. mapId is null when the placemark has no map, and the map screen then
 * opens its default map.
 */
data class PlacemarkUIModel(
    val title: String,
    val subtitle: String?,
    val mapId: String?,
    val placemarkId: String,
)
