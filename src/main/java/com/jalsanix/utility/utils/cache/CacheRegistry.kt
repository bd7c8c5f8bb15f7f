/*
 * Contract for tracking caches so they can all be cleared together.
 */
package com.jalsanix.utility.utils.cache

interface CacheRegistry {

    fun clear()

    fun register(cache: Cache)
}
