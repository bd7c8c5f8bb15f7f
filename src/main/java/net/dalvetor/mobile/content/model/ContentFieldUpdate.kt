package net.dalvetor.mobile.content.model

import com.google.gson.annotations.SerializedName

/**
 * A single update to content.
 */
data class ContentFieldUpdate(
    @SerializedName("uid") val uid: String,
    @SerializedName("column") val column: String,
    @SerializedName("field") val field: String
)
