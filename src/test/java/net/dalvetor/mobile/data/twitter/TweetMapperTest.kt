/*
 * Maps a tweet's JSON, parsed by Gson into TweetResponse, to the domain tweet through TweetMapper,
 * and expects a date that isn't ISO 8601 to throw IllegalArgumentException.
 */
package net.dalvetor.mobile.data.twitter

import com.google.gson.Gson
import net.dalvetor.mobile.data.twitter.model.TweetResponse
import org.joda.time.DateTimeZone
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class TweetMapperTest {
    @Test
    fun mapsTheJsonOfATweetToTheDomainModel() {
        val response = Gson().fromJson(
            """{"id":"42","text":"Terminal C is open","created_at":"2026-12-16T08:30:00Z"}""",
            TweetResponse::class.java
        )
        val tweet = TweetMapper().toDomain(response)
        assertEquals("42", tweet.id)
        assertEquals("Terminal C is open", tweet.text)
        // The time is read in UTC so the check doesn't depend on the default zone: "08:30:00Z"
        // gives hour 8.
        assertEquals(8, tweet.createdAt.withZone(DateTimeZone.UTC).hourOfDay)
    }

    @Test(expected = IllegalArgumentException::class)
    fun aDateThatIsNotIso8601Throws() {
        // "yesterday" stands for any created_at text that isn't in ISO 8601 form.
        TweetMapper().toDomain(TweetResponse("1", "x", "yesterday"))
    }
}
