/*
 * One news item's display title, formatted date text and unread flag.
 */
package net.dalvetor.mobile.presentation.airportinfo.model

data class AirportNewsUIModel(
    val title: String,
    val publicationDate: String,
    val unread: Boolean
)
