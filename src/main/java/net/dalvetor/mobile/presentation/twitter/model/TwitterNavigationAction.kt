/*
 * A single navigation action, opening the Twitter feed, as an enum.
 */
package net.dalvetor.mobile.presentation.twitter.model

enum class TwitterNavigationAction {
    OPEN_TWITTER_FEED
}
