package com.jalsanix.utility.utils.cache.rx

import com.jalsanix.utility.utils.cache.ValueCache

import io.reactivex.i_2

/**
 * All ValueCache calls go straight to cache; only get() wraps the read.
 */
abstract class RxValueCache<T, C : ValueCache<T>>(private val cache: C) : ValueCache<T> {

    fun get(): i_2<T> = i_2.k<T> { cache.getValue() }

    override fun getValue() = cache.getValue()

    override fun put(data: T) = cache.put(data)

    override fun update(updater: (T?) -> T) = cache.update(updater)

    override fun clear() = cache.clear()
}
