/*
 * Keeps one value with the epoch-millisecond time it was stored, and treats it as absent once more
 * than millisValid milliseconds have passed. The age is checked only on reads and updates, which
 * swap an expired entry for null, so no timer runs.
 */
package com.jalsanix.utility.utils.cache.timed

import com.jalsanix.utility.utils.cache.CacheRegistry
import com.jalsanix.utility.utils.cache.ValueCache
import kotlinx.atomicfu.atomic
import kotlinx.atomicfu.updateAndGet
import kotlin.time.Clock

/**
 * Simple utility class to cache a value for a period of time
 */
class SimpleTimedValueCache<T>(
    registry: CacheRegistry,
) : ValueCache<T> {
    /**
     * Starts at 0, so an unset cache expires a value after one millisecond.
     */
    private val _millisValid = atomic(0L)
    var millisValid: Long
        get() = _millisValid.value
        /**
         * Sets how long the value should be cached for.
         */
        set(value) {
            _millisValid.value = value
        }

    private val ref = atomic<TimedCacheData<T>?>(null)

    init {
        registry.register(this)
    }

    override fun clear() {
        ref.value = null
    }

    override fun getValue(): T = ref.updateAndGet { cache ->
        if (cache == null || cache.isExpired()) null
        else cache
    }?.data as T

    override fun put(
        data: T
    ) {
        ref.value = TimedCacheData(data)
    }

    override fun update(updater: (oldData: T) -> T) {
        // The lambda can rerun if another thread changes ref first, so updater may be called more
        // than once.
        ref.updateAndGet { cache ->
            if (cache == null || cache.data == null) return@updateAndGet null
            if (cache.isExpired()) return@updateAndGet null

            val newValue = updater(cache.data) ?: return@updateAndGet null
            // Stamping a new time restarts the validity window.
            TimedCacheData(newValue)
        }
    }

    private data class TimedCacheData<T>(
        val data: T,
        val timestamp: Long = Clock.System.now().toEpochMilliseconds(),
    )

    private fun TimedCacheData<T>.isExpired(): Boolean {
        /**
         * Stored at 1000 with millisValid 500, a read at 1500 still hits and one at 1501 misses.
         */
        val expired = Clock.System.now().toEpochMilliseconds() - timestamp > millisValid
        return expired
    }
}
