/*
 * Flat record of a map point whose details are mostly optional, plus a fallback label for display.
 */
package net.dalvetor.mobile.domain.placemark.model

data class Placemark(
    val uid: String,
    val id: String,
    val map: String?,
    val type: String?,
    val typeCategory: String?,
    val typeName: String?,
    val color: String?,
    val name: String?,
    val x: Double?,
    val y: Double?,
    val description: String?,
    val keywords: String?,
    val phone: String?,
    val email: String?,
    val url: String?,
    val imageUrl: String?,
    val custom1: String?,
    val custom2: String?,
    val custom3: String?,
    val custom4: String?,
    val categoryIds: String?,
    val links: String?,
    val hideOnMap: Boolean,
    val estimatedTravelTime: String?
) {
    /**
     * Falls back from name to typeName to an empty string, skipping null or blank values; e.g.
     * name "  " with typeName "Gate" gives "Gate".
     */
    val displayName: String
        get() {
            return if (!name.isNullOrBlank()) {
                name
            } else if (!typeName.isNullOrBlank()) {
                typeName
            } else {
                ""
            }
        }
}
