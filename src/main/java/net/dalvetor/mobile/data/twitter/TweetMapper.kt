/*
 * Maps a tweet response to a domain Tweet; Joda DateTime.parse throws on createdAt text it cannot
 * parse.
 */
package net.dalvetor.mobile.data.twitter

import net.dalvetor.mobile.data.twitter.model.TweetResponse
import net.dalvetor.mobile.domain.twitter.model.Tweet

import org.joda.time.DateTime

class TweetMapper {
  fun toDomain(response: TweetResponse): Tweet =
    Tweet(response.id, response.text, DateTime.parse(response.createdAt))
}
