package com.jalsanix.utility.utils.android.mvvm

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import kotlinx.atomicfu.atomic
import logging.ErrorLogger
import java.lang.ref.WeakReference
import java.util.WeakHashMap

/**
 * Data holder class that only offers the latest data to the active observer and keeps
 * it as non-current for all others. Resets state on each change of data.
 *
 * @param T the type of the data.
 */
@Deprecated("Deprecated.")
class SingleLiveEvent<T> : MutableLiveData<T>() {

    /**
     * Shared by all wrappers. The first wrapper notified after setValue clears it, so only that
     * observer receives the value.
     */
    private val pending = atomic(false)
    /**
     * The wrapper captures the observer. A strong value would keep the weak key reachable, and the
     * entry would never be cleared.
     */
    private val observers = WeakHashMap<Observer<in T>, WeakReference<Observer<in T>>>()

    private fun warnOnActiveObserver() {
        if (this.hasActiveObservers()) {
            ErrorLogger.warn("Multiple observers registered but only one will be notified of changes.")
        }
    }

    private fun wrapObserver(observer: Observer<in T>): Observer<in T> {
        val o: Observer<in T> = Observer<T> {
            // Also stops redelivery of an already consumed value when an observer becomes active
            // again.
            if (pending.getAndSet(false)) {
                observer.onChanged(it)
            }
        }
        // Remember the wrapper so removeObserver can find it
        observers[observer] = WeakReference(o)
        return o
    }

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        warnOnActiveObserver()
        super.observe(owner, wrapObserver(observer))
    }

    override fun observeForever(observer: Observer<in T>) {
        warnOnActiveObserver()
        super.observeForever(wrapObserver(observer))
    }

    override fun removeObserver(observer: Observer<in T>) {
        // Falls back to the observer itself if it was never wrapped or its wrapper was already
        // collected.
        val wrapped: Observer<in T> = observers[observer]?.get() ?: observer
        super.removeObserver(wrapped)
    }

    override fun setValue(t: T?) {
        // Must be set before super.setValue, which notifies observers that read pending.
        pending.value = true
        super.setValue(t)
    }

    /**
     * Used for cases where T is Void, to make calls cleaner.
     */
    fun call() {
        value = null
    }

    /**
     * Used for cases where T is Void, to make calls cleaner.
     */
    fun postCall() {
        postValue(null)
    }
}
