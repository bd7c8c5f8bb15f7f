package net.dalvetor.mobile.presentation.genericcontent.airline.details.model

import kotlinx.collections.immutable.ImmutableList
import net.dalvetor.mobile.presentation.genericcontent.model.ContactItemUIModel

/**
 * The details page of an airline or a car rental company: its contact card, an optional markdown
 * description, and the placemarks shown as quick links to the map (the list may be empty).
 */
data class AirlineDetailUIModel(
    val contact: ContactItemUIModel,
    val description: String?,
    val placemarks: ImmutableList<PlacemarkUIModel>,
)
