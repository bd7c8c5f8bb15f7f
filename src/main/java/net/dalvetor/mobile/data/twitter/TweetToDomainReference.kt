package net.dalvetor.mobile.data.twitter

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionReferenceImpl

import net.dalvetor.mobile.data.twitter.model.TweetResponse
import net.dalvetor.mobile.domain.twitter.model.Tweet

/**
 * Function reference to [TweetMapper.toDomain] bound to a [TweetMapper] receiver.
 */
internal class TweetToDomainReference(o: Any?) : FunctionReferenceImpl(
  1,
  o,
  TweetMapper::class.java,
  "toDomain",
  "toDomain(Lnet/dalvetor/mobile/data/twitter/model/TweetResponse;)Lnet/dalvetor/mobile/domain/twitter/model/Tweet;",
  0
), Function1<TweetResponse, Any?> {
  override fun invoke(response: TweetResponse): Tweet {
    // Fails unless the receiver is a TweetMapper.
    return (receiver as TweetMapper).toDomain(response)
  }
}
