/*
 * Holds one value in a BehaviorProcessor, and get returns a Flowable that gives new subscribers
 * the latest stored value and then each later one. Writes push RxCacheData under one lock. Empty
 * is filtered out, so a clear emits nothing downstream. The instance registers itself with the
 * CacheRegistry when it is built.
 */
package com.jalsanix.utility.utils.cache.rx

import com.jalsanix.utility.utils.cache.CacheRegistry
import com.jalsanix.utility.utils.cache.ValueCache
import com.jalsanix.utility.utils.cache.rx.model.RxCacheData

import io.reactivex.processors.BehaviorProcessor

class ProcessorValueCache<T : Any>(registry: CacheRegistry) : ValueCache<T> {

    private val _cache = BehaviorProcessor.create<RxCacheData<T>>()
    private val cache = _cache.filter { it !is RxCacheData.Empty }.map { (it as RxCacheData.Data).data }

    init {
        registry.register(this)
    }

    fun get() = cache

    override fun getValue() = _cache.value?.toNullable() as T

    override fun put(data: T) = synchronized(cache) { _cache.onNext(RxCacheData.of(data)) }

    /**
     * On an empty cache the updater is never called and the state stays Empty.
     */
    override fun update(updater: (T) -> T) = synchronized(cache) { _cache.onNext(RxCacheData.of(_cache.value?.toNullable()?.let(updater))) }

    override fun clear() = synchronized(cache) { _cache.onNext(RxCacheData.Empty) }

    companion object
}
