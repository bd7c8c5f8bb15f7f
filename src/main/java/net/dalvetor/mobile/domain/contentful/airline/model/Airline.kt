/*
 * Holds one airline's data; id, codes and name are always non-null, while contact, text and image
 * fields may be null.
 */
package net.dalvetor.mobile.domain.contentful.airline.model

data class Airline(
    val id: String,
    val iata: String,
    val icao: String,
    val name: String,
    val website: String?,
    val checkinPage: String?,
    val phoneNumber: String?,
    val description: String?,
    val logoUrl: String?,
    val squareLogoUrl: String?,
    val photoUrl: String?
)
