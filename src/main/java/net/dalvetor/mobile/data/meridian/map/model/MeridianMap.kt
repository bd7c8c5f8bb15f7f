/*
 * Holds one map record as Gson reads it from JSON, each property bound to the key of the same
 * name; uid, id and language are declared non-null, the rest may be null.
 */
package net.dalvetor.mobile.data.meridian.map.model

import com.google.gson.annotations.SerializedName

data class MeridianMap(
    @SerializedName("uid")
    val uid: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("modified")
    val modified: String?,
    @SerializedName("language")
    val language: String,
    @SerializedName("name")
    val name: String?,
    @SerializedName("group")
    val group: String?,
    @SerializedName("groupName")
    val groupName: String?,
    @SerializedName("level")
    val level: Int?,
    @SerializedName("levelLabel")
    val levelLabel: String?,
    @SerializedName("imageUrl")
    val imageUrl: String?
) {
    /**
     * The empty companion adds no members, but other code can declare extensions on
     * MeridianMap.Companion.
     */
    companion object
}
