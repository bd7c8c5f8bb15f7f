/*
 * Key-value cache backed by a MutableStateFlow of immutable maps, so callers can read the map at
 * once or observe it as flows. Writes go through StateFlow.update, which retries its lambda until
 * the result is swapped in. Each change emits a new map to collectors of observe, keys, values and
 * get. The constructor registers the cache with the given registry.
 */
package com.jalsanix.utility.utils.cache.coroutines

import com.jalsanix.utility.utils.cache.CacheRegistry
import com.jalsanix.utility.utils.cache.MapCache
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.flow.update

class StateFlowMapCache<K, V> internal constructor(registry: CacheRegistry) : MapCache<K, V> {

    private val _cache = MutableStateFlow(mapOf<K, V>())
    private val cache = _cache.asStateFlow()

    init {
        registry.register(this)
    }

    fun keys(): Flow<Collection<K>> = cache.mapLatest { it.keys }
    fun values(): Flow<Collection<V>> = cache.mapLatest { it.values }

    /**
     * Emits only when this key's value changes, not on every change to other keys.
     */
    operator fun get(key: K): Flow<V?> = cache.mapLatest { it[key] }.distinctUntilChanged()
    /**
     * Gives the latest map synchronously, without collecting a flow.
     */
    val value: Map<K, V> get() = cache.value

    fun observe(): Flow<Map<K, V>> = cache

    override fun contains(key: K) = cache.value.containsKey(key)

    override fun isEmpty() = cache.value.isEmpty()
    override fun isNotEmpty() = cache.value.isNotEmpty()

    override operator fun plusAssign(entry: Pair<K, V>) {
        _cache.update { it + entry }
    }

    override fun set(key: K, value: V) {
        _cache.update { it + (key to value) }
    }

    override operator fun plusAssign(entries: Map<K, V>) {
        _cache.update { it + entries }
    }

    override operator fun minusAssign(key: K) {
        _cache.update { it - key }
    }

    override operator fun minusAssign(keys: Collection<K>) {
        _cache.update { it - keys.toSet() }
    }

    override fun clear() {
        _cache.value = mapOf()
    }

    /**
     * A null result from the updater empties the cache; the updater may run more than once under
     * contention.
     */
    fun update(updater: (Map<K, V>) -> Map<K, V>?) {
        _cache.update { updater.invoke(it) ?: mapOf() }
    }

    /**
     * A non-null result stores the value and a null result removes the key; for example, if the
     * key maps to 1 and the updater returns null, the key is dropped.
     */
    fun updateEntry(key: K, updater: (V?) -> V?) {
        _cache.update {
            updater
                .invoke(it[key])
                ?.let { value ->
                    it + (key to value)
                }
                ?: (it - key)
        }
    }
}
