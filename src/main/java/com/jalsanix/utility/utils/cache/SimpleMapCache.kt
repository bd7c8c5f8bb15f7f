/*
 * Key-value cache that stores an immutable map in one reference and replaces the whole map on each
 * write. Reads see a single snapshot, and writes retry until their new map is swapped in against
 * the snapshot they read. The constructor registers the cache with the given registry.
 */
package com.jalsanix.utility.utils.cache

import app.atomic.TracedAtomics.createReference

class SimpleMapCache<K, V> internal constructor(registry: CacheRegistry) : MapCache<K, V> {

    private val ref = createReference(mapOf<K, V>())

    init {
        registry.register(this)
    }

    /**
     * Each read takes the snapshot current at that moment, so keys and values read separately may
     * come from different map versions.
     */
    val keys: Collection<K> get() = ref.get().keys
    val values: Collection<V> get() = ref.get().values

    override fun contains(key: K): Boolean = ref.get().containsKey(key)
    operator fun get(key: K): V? = ref.get()[key]
    /**
     * Throws NoSuchElementException when the key is absent, unlike get, which returns null.
     */
    fun getValue(key: K): V = ref.get().getValue(key)

    override fun isEmpty(): Boolean = ref.get().isEmpty()
    override fun isNotEmpty(): Boolean = ref.get().isNotEmpty()

    override operator fun plusAssign(entry: Pair<K, V>) {
        do {
            // The loop rebuilds current plus the entry from a fresh read whenever another writer
            // swapped the map first.
            val current = ref.get()
        } while (!ref.compareAndSet(current, current + entry))
    }

    override fun set(key: K, value: V) {
        do {
            val current = ref.get()
        } while (!ref.compareAndSet(current, current + (key to value)))
    }

    override operator fun plusAssign(entries: Map<K, V>) {
        do {
            val current = ref.get()
        } while (!ref.compareAndSet(current, current + entries))
    }

    override fun minusAssign(key: K) {
        do {
            val current = ref.get()
        } while (!ref.compareAndSet(current, current - key))
    }

    override operator fun minusAssign(keys: Collection<K>) {
        do {
            // Converting to a set keeps removal to one lookup per key; duplicate keys in the
            // argument have no extra effect.
            val current = ref.get()
        } while (!ref.compareAndSet(current, current - keys.toSet()))
    }

    override fun clear() {
        // Sets the map without a retry loop, so any write that completes after this call survives
        // the clear.
        ref.set(mapOf())
    }
}
