/*
 * Category record parsed by Gson, with each property bound to the JSON key of the same name. The
 * modified and name values may be null.
 */
package net.dalvetor.mobile.data.meridian.category.model

import com.google.gson.annotations.SerializedName

data class MeridianCategory (
    @SerializedName("uid")
    val uid: String,

    @SerializedName("id")
    val id: String,

    @SerializedName("modified")
    val modified: String?,

    @SerializedName("language")
    val language: String,

    @SerializedName("name")
    val name: String?
) {

    companion object
}
