package net.dalvetor.mobile.data.twitter

import io.reactivex.Maybe
import net.dalvetor.mobile.domain.twitter.model.Tweet
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The newest tweet of a user: fetched by [TwitterService], picked by [NewestTweetFinder], mapped by
 * [TweetMapper]. The service's base URL is read from the system property [PROPERTY], the setting
 * runs and tests use to point the client at a server.
 */
class TwitterRepository(
    private val service: TwitterService = createService(System.getProperty(PROPERTY, DEFAULT_BASE_URL)),
    private val newestTweetFinder: NewestTweetFinder = NewestTweetFinder(),
    private val tweetMapper: TweetMapper = TweetMapper(),
) {

    /**
     * Completes empty when the user has no tweets.
     */
    fun getLatestTweet(userId: String): Maybe<Tweet> =
        service.getLatestTweets(userId)
            .flatMapMaybe(FindNewestTweetReference(newestTweetFinder)::invoke)
            .map(TweetToDomainReference(tweetMapper)::invoke)

    companion object {
        const val PROPERTY = "net.dalvetor.mobile.twitter.url"

        private const val DEFAULT_BASE_URL = "https://api.twitter.com/2/"

        fun createService(baseUrl: String): TwitterService = Retrofit.Builder()
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(TwitterService::class.java)
    }
}
