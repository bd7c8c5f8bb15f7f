/*
 * Key-value cache contract with operator forms for adding and removing entries.
 */
package com.jalsanix.utility.utils.cache

interface MapCache<K, V> : Cache {

    fun contains(key: K): Boolean

    fun isEmpty(): Boolean

    fun isNotEmpty(): Boolean

    operator fun plusAssign(entry: Pair<K, V>)

    /**
     * Adds the entry or replaces the existing value for that key.
     */
    fun set(key: K, value: V)

    operator fun plusAssign(entries: Map<K, V>)

    operator fun minusAssign(key: K)

    operator fun minusAssign(keys: Collection<K>)
}
