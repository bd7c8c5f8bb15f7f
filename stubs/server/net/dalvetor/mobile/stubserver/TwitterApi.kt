// Part of the local server: stands for Twitter's API v2 user timeline (`users/{userId}/tweets`).
package net.dalvetor.mobile.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit

internal class TwitterApi(private val server: LocalServer) {

    private val users = LocalServer.json("tweets.json").getAsJsonObject("users")

    /** The user's newest tweets first, at most `max_results` (5 to 100, default 10); `created_at` as ISO instants. */
    fun handle(call: Call, path: String): Reply? {
        val parts = path.split('/')
        if (call.method != "GET" || parts.size != 3 || parts[0] != "users" || parts[2] != "tweets") return null
        val user = users.getAsJsonObject(parts[1]) ?: return Reply.json(404, JsonObject().apply {
            add("errors", JsonArray().apply {
                add(JsonObject().apply { addProperty("title", "Not Found Error"); addProperty("detail", "Could not find user with id: [${parts[1]}].") })
            })
        })
        // A max_results outside 5 to 100 is clamped here, whereas Twitter's API v2 rejects it with
        // a 400 error; pagination_token is ignored, and meta never carries a next_token.
        val max = (call.query["max_results"]?.toIntOrNull() ?: 10).coerceIn(5, 100)
        val tweets = user.getAsJsonArray("tweets").map { it.asJsonObject }.sortedBy { it["minutesAgo"].asLong }.take(max)
        val data = JsonArray()
        tweets.forEach { tweet ->
            data.add(JsonObject().apply {
                addProperty("id", tweet["id"].asString)
                addProperty("text", tweet["text"].asString)
                // created_at is always sent here, while Twitter includes it only when tweet.fields
                // asks for it.
                addProperty("created_at", CREATED_AT.format(server.now.minus(tweet["minutesAgo"].asLong, ChronoUnit.MINUTES)))
            })
        }
        return Reply.json(200, JsonObject().apply {
            add("data", data)
            add("meta", JsonObject().apply {
                addProperty("result_count", tweets.size)
                tweets.firstOrNull()?.let { addProperty("newest_id", it["id"].asString) }
                tweets.lastOrNull()?.let { addProperty("oldest_id", it["id"].asString) }
            })
        })
    }

    private companion object {
        /** Twitter's form, e.g. 2026-12-16T17:05:00.000Z. */
        val CREATED_AT: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneOffset.UTC)
    }
}
