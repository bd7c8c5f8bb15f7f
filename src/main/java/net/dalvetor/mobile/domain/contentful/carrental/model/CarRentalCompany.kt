/*
 * Holds one car rental company; id, name and category are non-null, while every image, contact and
 * description field may be null.
 */
package net.dalvetor.mobile.domain.contentful.carrental.model

data class CarRentalCompany(
    val id: String,
    val name: String,
    val category: String,
    val imageUrl: String?,
    val logoUrl: String?,
    val squareLogo: String?,
    val phoneNumber: String?,
    val website: String?,
    val description: String?
)
