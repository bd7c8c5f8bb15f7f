package com.jalsanix.utility.utils.android.mvvm

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Binds a listener to the lifecycle of a [LifecycleOwner] to dispatch events to it.
 */
@Deprecated("Deprecated.")
fun interface EventsDispatcher<T : Any> {
    /**
     * As a fun interface, an implementation can be given as a lambda taking the owner and the
     * listener.
     */
    fun bind(lifecycleOwner: LifecycleOwner, listener: T): LifecycleObserver

}
