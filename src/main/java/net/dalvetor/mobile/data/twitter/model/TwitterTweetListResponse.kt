package net.dalvetor.mobile.data.twitter.model

import com.google.gson.annotations.SerializedName

/**
 * Body of the Twitter API's users/{userId}/tweets: the tweets under "data".
 */
data class TwitterTweetListResponse(
    @SerializedName("data") val data: List<TweetResponse>,
)
