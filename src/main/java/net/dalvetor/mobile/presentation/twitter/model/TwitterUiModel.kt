/*
 * Both fields are private, so only equality, hashCode and toString expose them.
 */
package net.dalvetor.mobile.presentation.twitter.model

data class TwitterUiModel(private val enabled: Boolean, private val lastTweet: Any? = null)
