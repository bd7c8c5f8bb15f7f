/*
 * Contract for a cache holding one value that can be replaced or transformed.
 */
package com.jalsanix.utility.utils.cache

interface ValueCache<T> : Cache {

    fun getValue(): T

    fun put(data: T)

    fun update(updater: (T) -> T)
}
