/*
 * Retrofit API where userId fills the path and the fixed query requests at most five tweets with
 * created_at and text, excluding replies and retweets.
 */
package net.dalvetor.mobile.data.twitter

import io.reactivex.Single

import net.dalvetor.mobile.data.twitter.model.TwitterTweetListResponse

import retrofit2.http.GET
import retrofit2.http.Path

interface TwitterService {
  @GET("users/{userId}/tweets?max_results=5&tweet.fields=created_at,text&exclude=replies,retweets")
  fun getLatestTweets(
    @Path("userId") userId: String,
  ): Single<TwitterTweetListResponse>
}
