/*
 * Callable object standing for NewestTweetFinder.findNewestTweet with a finder bound as receiver.
 * FunctionReferenceImpl stores that receiver with arity one and the method's name and signature,
 * and invoke forwards each tweet list to the companion method.
 */
package net.dalvetor.mobile.data.twitter

import io.reactivex.Maybe

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

import net.dalvetor.mobile.data.twitter.model.TweetResponse
import net.dalvetor.mobile.data.twitter.model.TwitterTweetListResponse

/**
 * Function reference to [NewestTweetFinder.findNewestTweet] bound to a [NewestTweetFinder] receiver.
 */
internal class FindNewestTweetReference(o: Any?) : FunctionReferenceImpl(
  1,
  o,
  NewestTweetFinder::class.java,
  "findNewestTweet",
  "findNewestTweet(Lnet/dalvetor/mobile/data/twitter/model/TwitterTweetListResponse;)Lio/reactivex/Maybe;",
  0,
), Function1<TwitterTweetListResponse, Any?> {
  override fun invoke(response: TwitterTweetListResponse): Maybe<TweetResponse?> {
    // The cast throws ClassCastException if the constructor was given anything other than a
    // NewestTweetFinder.
    return NewestTweetFinder.findNewestTweet(receiver as NewestTweetFinder, response)
  }
}
