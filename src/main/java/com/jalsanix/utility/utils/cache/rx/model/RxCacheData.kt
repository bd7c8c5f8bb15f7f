/*
 * Models a cache slot as either Empty or Data, so that an absent value can pass through Rx
 * streams, which reject null.
 */
package com.jalsanix.utility.utils.cache.rx.model

sealed class RxCacheData<out T> {

    companion object {

        /**
         * Null maps to Empty, so of(null) and a clear leave the same state.
         */
        fun <T> of(data: T?): RxCacheData<T> = data?.let { RxCacheData.Data(it) } ?: RxCacheData.Empty

        /**
         * The updater receives null when current is null or Empty.
         */
        internal fun <T> update(current: RxCacheData<T>?, updater: (T?) -> T) = RxCacheData.of(updater(current?.toNullable()))
    }

    data object Empty : RxCacheData<Nothing>()

    data class Data<out T>(val data: T) : RxCacheData<T>()

    fun toNullable(): T? = when (this) {
        is Empty -> null
        is Data -> data
    }

    fun <R> map(mapper: (T) -> R): RxCacheData<R> = when (this) {
        is Empty -> Empty
        is Data -> Data(mapper(data))
    }
}
