/*
 * Picks the most recent tweet from a tweet list and returns it as a Maybe. The companion entry
 * point calls newestTweetMaybe, which defers the scan into Maybe.fromCallable so it runs on
 * subscription.
 */
package net.dalvetor.mobile.data.twitter

import io.reactivex.Maybe

import net.dalvetor.mobile.data.twitter.model.TweetResponse
import net.dalvetor.mobile.data.twitter.model.TwitterTweetListResponse

class NewestTweetFinder {
  private fun newestTweetMaybe(listResponse: TwitterTweetListResponse): Maybe<TweetResponse?> {
    // A null result makes the Maybe complete without emitting, which is how an empty tweet list
    // surfaces.
    return Maybe.fromCallable {
      listResponse.selectNewestTweet()
    }
  }

  private fun TwitterTweetListResponse.selectNewestTweet(): TweetResponse? {
    return data
      .iterator()
      .reducePairs {
        accumulator: TweetResponse, nextValue: TweetResponse ->
        val isNextTweetMoreRecent = accumulator.createdAt < nextValue.createdAt
        if (isNextTweetMoreRecent) nextValue else accumulator
      }
  }

  /**
   * Like reduce, but returns null for an empty iterator instead of throwing.
   */
  private fun <T : Any> Iterator<T>.reducePairs(
    groupingOperation: (T, T) -> T,
  ): T? {
    // Empty yields null; one element is returned without calling groupingOperation.
    if (!hasNext()) return null
    // Initialize reduce with the first element as the identity
    var identity: T = next()
    while (hasNext()) {
      identity = groupingOperation(identity, next())
    }
    return identity
  }

  companion object {
    @JvmStatic
    fun findNewestTweet(
      find: NewestTweetFinder,
      response: TwitterTweetListResponse,
    ): Maybe<TweetResponse?> {
      return find.newestTweetMaybe(response)
    }
  }
}
