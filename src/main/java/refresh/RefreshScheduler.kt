package refresh

import java.util.concurrent.TimeUnit
import lastupdate.LastUpdateRepository

/**
 * Something that refreshes its data now and then. The time of the last refresh is kept in
 * [repository]; a refresh is due once [getPeriod] has passed since then.
 */
interface RefreshScheduler {

    val repository: LastUpdateRepository

    /**
     * Starts a refresh after [delay] milliseconds. Implementations call [recordRefresh] with
     * [currentTimestamp] once it has succeeded.
     */
    fun scheduleRefresh(currentTimestamp: Long, delay: Long)

    /** Starts a refresh now, due or not. */
    fun refresh(currentTimestamp: Long) {
        scheduleRefresh(currentTimestamp, getDelay())
    }

    fun recordRefresh(timestamp: Long) {
        repository.lastUpdate = timestamp
    }

    fun lastRefreshed(): Long = repository.lastUpdate

    fun getPeriod(): Long = DEFAULT_PERIOD

    fun getDelay(): Long = DEFAULT_DELAY

    fun nextRefresh(): Long = lastRefreshed() + getPeriod()

    /** Due when never refreshed, or when a period has passed since the last refresh. */
    fun isDue(currentTimestamp: Long): Boolean = currentTimestamp >= nextRefresh()

    companion object {
        val DEFAULT_PERIOD = TimeUnit.MINUTES.toMillis(1)
        const val DEFAULT_DELAY = 0L
    }
}
