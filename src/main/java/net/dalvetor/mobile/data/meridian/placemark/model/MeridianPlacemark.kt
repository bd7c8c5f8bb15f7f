/*
 * Gson-bound model of a placemark record, with each property tied to its JSON key by
 * @SerializedName so Kotlin names can be renamed without changing parsing. Location, display and
 * contact fields are all nullable strings or doubles, while uid, id, language and hideOnMap are
 * declared non-null.
 */
package net.dalvetor.mobile.data.meridian.placemark.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills these fields reflectively, so the Kotlin nullability shown here is a declaration, not
 * a check made when parsing.
 */
data class MeridianPlacemark(
    @SerializedName("uid") val uid: String,
    @SerializedName("id") val id: String,
    @SerializedName("modified") val modified: String?,
    @SerializedName("language") val language: String,
    @SerializedName("map") val map: String?,
    @SerializedName("type") val type: String?,
    @SerializedName("typeCategory") val typeCategory: String?,
    @SerializedName("typeName") val typeName: String?,
    @SerializedName("color") val color: String?,
    @SerializedName("name") val name: String?,
    @SerializedName("x") val x: Double?,
    @SerializedName("y") val y: Double?,
    @SerializedName("description") val description: String?,
    @SerializedName("keywords") val keywords: String?,
    @SerializedName("phone") val phone: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("url") val url: String?,
    @SerializedName("imageUrl") val imageUrl: String?,
    @SerializedName("custom1") val custom1: String?,
    @SerializedName("custom2") val custom2: String?,
    @SerializedName("custom3") val custom3: String?,
    @SerializedName("custom4") val custom4: String?,
    @SerializedName("categoryIds") val categoryIds: String?,
    @SerializedName("links") val links: String?,
    @SerializedName("hideOnMap") val hideOnMap: Int,
    @SerializedName("estimatedTravelTime") val estimatedTravelTime: String?
) {
    /**
     * An empty companion lets extension functions or factories be declared as
     * MeridianPlacemark.Companion members elsewhere.
     */
    companion object
}
