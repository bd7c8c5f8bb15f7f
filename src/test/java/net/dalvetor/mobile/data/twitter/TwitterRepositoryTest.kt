/*
 * Serves tweet JSON from a local HttpServer and points TwitterRepository at it through a system
 * property, then checks which tweet comes back and what URL was requested. Each test sets body
 * before calling repository(), and the handler records every request URI in requests.
 */
package net.dalvetor.mobile.data.twitter

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/**
 * The Twitter client reads its base URL from the net.dalvetor.mobile.twitter.url setting, fetches
 * the user's tweets and gives the newest one, or nothing when the user has none.
 */
class TwitterRepositoryTest {

    private val requests = mutableListOf<String>()
    private var body = ""
    /**
     * Port 0 lets the system pick a free port, which repository() reads back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/") { exchange ->
            requests += exchange.requestURI.toString()
            val bytes = body.toByteArray()
            exchange.responseHeaders.add("Content-Type", "application/json")
            // The length sent with the headers must equal the bytes written after it.
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    private fun repository(): TwitterRepository {
        // The property is set before the repository is constructed, each time a repository is
        // made, so it is in place whenever the repository reads it; "/2/" becomes the path prefix
        // of every request.
        System.setProperty(TwitterRepository.PROPERTY, "http://127.0.0.1:${server.address.port}/2/")
        return TwitterRepository()
    }

    @After
    fun tearDown() {
        server.stop(0)
        // Clearing the property keeps one test's port from leaking into the next.
        System.clearProperty(TwitterRepository.PROPERTY)
    }

    @Test
    fun givesTheNewestTweetOfTheUser() {
        // The newest tweet is second in the list, so choosing by created_at (id 2 at 09:00 on the
        // 16th, after id 3 at 08:00) gives a different answer than taking the first or last entry.
        body = """{"data":[
            {"id":"1","text":"Older","created_at":"2026-12-15T10:00:00.000Z"},
            {"id":"2","text":"Newest","created_at":"2026-12-16T09:00:00.000Z"},
            {"id":"3","text":"Middle","created_at":"2026-12-16T08:00:00.000Z"}]}"""

        val tweet = repository().getLatestTweet("mco").blockingGet()

        assertEquals("2", tweet.id)
        assertEquals("Newest", tweet.text)
        // single() also asserts that exactly one request was made.
        assertEquals(true, requests.single().startsWith("/2/users/mco/tweets?max_results=5"))
    }

    @Test
    fun givesNothingWhenTheUserHasNoTweets() {
        body = """{"data":[]}"""
        assertNull(repository().getLatestTweet("mco").blockingGet())
    }
}
