/*
 * Decorates another ValueCache by delegating every read and write to it, and adds a get that wraps
 * getValue in a Maybe.
 */
package com.jalsanix.utility.utils.cache.rx

import com.jalsanix.utility.utils.cache.ValueCache

import io.reactivex.Maybe

abstract class RxValueCache<T, C : ValueCache<T>>(private val cache: C) : ValueCache<T> {

    /**
     * The value is read on each subscription, and a null completes the Maybe empty.
     */
    fun get(): Maybe<T> = Maybe.fromCallable<T> { cache.getValue() }

    override fun getValue() = cache.getValue()

    override fun put(data: T) = cache.put(data)

    override fun update(updater: (T) -> T) = cache.update(updater)

    override fun clear() = cache.clear()
}
