/*
 * Gson reads one tweet's id, text and creation time from the annotated JSON keys.
 */
package net.dalvetor.mobile.data.twitter.model

import com.google.gson.annotations.SerializedName

data class TweetResponse(
    @SerializedName("id") val id: String,
    @SerializedName("text") val text: String,
    @SerializedName("created_at") val createdAt: String,
)
