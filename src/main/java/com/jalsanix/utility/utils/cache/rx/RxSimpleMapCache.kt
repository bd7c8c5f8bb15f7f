/*
 * Wraps a SimpleMapCache: reads become lazy Maybe or Single sources, and writes pass straight
 * through. Each read does its lookup when it is subscribed, so it sees the map as it is at that
 * moment.
 */
package com.jalsanix.utility.utils.cache.rx

import com.jalsanix.utility.utils.cache.MapCache
import com.jalsanix.utility.utils.cache.SimpleMapCache

import io.reactivex.Maybe
import io.reactivex.Single

class RxSimpleMapCache<K, V>(private val simpleCache: SimpleMapCache<K, V>) : MapCache<K, V> {

    /**
     * Maybe.fromCallable completes without an item when the callable returns null, so a missing
     * key gives an empty Maybe.
     */
    fun get(key: K): Maybe<V?> = Maybe.fromCallable { simpleCache[key] }

    /**
     * takeIf turns an empty key set into null, so an empty cache completes with no item.
     */
    val keys: Maybe<Collection<K>?> get() = Maybe.fromCallable { simpleCache.keys.takeIf { it.isNotEmpty() } }

    /**
     * If the lookup throws, the Single reports that through onError.
     */
    fun getValue(key: K): Single<V> = Single.fromCallable { simpleCache.getValue(key) }

    val values: Maybe<Collection<V>?> get() = Maybe.fromCallable { simpleCache.values.takeIf { it.isNotEmpty() } }

    override fun contains(key: K) = simpleCache.contains(key)

    override fun set(key: K, value: V) {
        simpleCache.set(key, value)
    }

    override fun plusAssign(entries: Map<K, V>) {
        simpleCache += entries
    }

    override fun plusAssign(entry: Pair<K, V>) {
        simpleCache += entry
    }

    override fun minusAssign(keys: Collection<K>) {
        simpleCache -= keys
    }

    override fun isEmpty() = simpleCache.isEmpty()

    override fun isNotEmpty() = simpleCache.isNotEmpty()

    override fun clear() = simpleCache.clear()

    override fun minusAssign(key: K) {
        simpleCache -= key
    }
}
