/*
 * Keeps weak references to registered caches in one atomically swapped set, so that clear empties
 * every reachable cache and drops references whose cache is gone.
 */
package com.jalsanix.utility.utils.cache

import app.atomic.TracedAtomics.createReference
import com.jalsanix.utility.utils.WeakReference

class DefaultCacheRegistry : CacheRegistry {

    /**
     * Holds an immutable set that is never changed in place; each update builds a new set and
     * swaps it in.
     */
    private val cachesRef = createReference(setOf<WeakReference<Cache>>())

    override fun clear() {
        // Clears every live cache and keeps only the references whose cache is still reachable
        do {
            val caches = cachesRef.get()
            // If the swap below fails, the whole pass repeats, so a cache may be cleared more than
            // once.
            caches.forEach { it.get()?.clear() }
            val remaining = caches.filter { it.get() != null }.toSet()
        } while (!cachesRef.compareAndSet(caches, remaining))
    }

    override fun register(cache: Cache) {
        do {
            val caches = cachesRef.get()
        } while (!cachesRef.compareAndSet(caches, caches + WeakReference(cache)))
    }
}
