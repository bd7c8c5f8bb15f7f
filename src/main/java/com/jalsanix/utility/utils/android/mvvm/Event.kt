package com.jalsanix.utility.utils.android.mvvm

import kotlinx.atomicfu.atomic

/**
 * Event wrapper that can only be consumed once.
 *
 * Useful for one time events such as snackbars or to trigger in-app reviews. After a fresh subscription an event will
 * not be re-emitted.
 *
 * @param T the type of the wrapped data.
 * @param data the data to wrap.
 */
data class Event<T: Any>(private val data: T) {

    /**
     * Atomic so that when retrieve is called concurrently, getAndSet returns false to exactly one
     * caller and only that caller gets the data.
     */
    private val _isRetrieved = atomic(false)
    val isRetrieved: Boolean get() = _isRetrieved.value

    /**
     * Retrieve the data without consuming it.
     *
     * Note, use only for small resources and immutable data types, state events and disposable events.
     */
    fun peek() = data


    /**
     * Retrieve the data once and consume it.
     *
     * Note, use only for small resources and immutable data types, state events and disposable events.
     */
    fun retrieve(): T? = if (!_isRetrieved.getAndSet(true)) data else null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (Event::class.java != other?.javaClass) return false
        other as Event<*>
        if (data != other.data) return false
        // The retrieved state is part of equality. An unretrieved event equals a fresh event with
        // equal data, so a StateFlow holding it treats the fresh one as unchanged.
        return isRetrieved == other.isRetrieved
    }

    // Uses the retrieved state, as equals does
    override fun hashCode(): Int = data.hashCode() * 31 + isRetrieved.hashCode()
}
