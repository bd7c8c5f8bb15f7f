/*
 * Single-value cache kept in one reference that starts empty and is registered with the given
 * registry on construction.
 */
package com.jalsanix.utility.utils.cache

import app.atomic.TracedAtomics.createReference

class SimpleValueCache<T> internal constructor(registry: CacheRegistry) : ValueCache<T> {

    init {
        registry.register(this)
    }

    private val ref = createReference<T?>(null)

    /**
     * Before any put or after clear, this returns null through an unchecked cast.
     */
    override fun getValue(): T = ref.get() as T
    override fun put(data: T) = ref.set(data)
    override fun update(updater: (T) -> T) {
        do {
            // The updater may run several times if the value changes between read and swap.
            val current = ref.get()
        } while (!ref.compareAndSet(current, updater(current as T)))
    }

    override fun clear() = ref.set(null)
}
