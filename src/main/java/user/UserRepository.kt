package user

/**
 * What the user has seen: news published after the last seen publication time is unread.
 */
interface UserRepository {
    fun hasUnreadNews(latestPublicationTimestamp: Long): Boolean
    fun setLastSeenNewsPublicationTimestamp(timestamp: Long)
}
