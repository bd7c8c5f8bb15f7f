package net.dalvetor.mobile.domain.category.model

/**
 * A placemark category of the where-is screens: its id and its name in the current language.
 */
data class Category(
    val id: String,
    val name: String?
)
