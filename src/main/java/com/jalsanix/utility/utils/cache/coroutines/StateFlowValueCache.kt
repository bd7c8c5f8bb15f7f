/*
 * Single-value cache held in a MutableStateFlow that starts at null, so callers can read it
 * directly or observe its changes.
 */
package com.jalsanix.utility.utils.cache.coroutines

import com.jalsanix.utility.utils.cache.CacheRegistry
import com.jalsanix.utility.utils.cache.ValueCache
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class StateFlowValueCache<T> internal constructor(registry: CacheRegistry) : ValueCache<T> {

    private val _cache = MutableStateFlow<T?>(null)
    private val cache = _cache.asStateFlow()

    init {
        registry.register(this)
    }

    /**
     * Collectors receive null initially and after each clear.
     */
    fun get(): Flow<T?> = cache

    /**
     * Before any put or after clear, this returns null through an unchecked cast.
     */
    override fun getValue(): T = cache.value as T

    override fun put(data: T) {
        _cache.value = data
    }

    override fun update(updater: (T) -> T) {
        // The updater may run more than once if another write lands between its read and the swap.
        _cache.update { updater(it as T) }
    }

    override fun clear() {
        _cache.value = null
    }

    /**
     * Left empty, but it lets other code declare extension members on
     * StateFlowValueCache.Companion.
     */
    companion object
}
