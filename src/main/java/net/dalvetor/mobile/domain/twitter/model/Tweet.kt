/*
 * Immutable tweet value: identifier, text and Joda-Time creation timestamp.
 */
package net.dalvetor.mobile.domain.twitter.model

import org.joda.time.DateTime

data class Tweet(val id: String, val text: String, val createdAt: DateTime)
