/*
 * One list row: an airline name, an IATA code and an optional logo URL.
 */
package net.dalvetor.mobile.presentation.genericcontent.airline.list.model

data class AirlineUIModel(
    val squareLogoUrl: String?,
    val name: String,
    val iata: String
)
