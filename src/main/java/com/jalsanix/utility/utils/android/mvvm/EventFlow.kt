package com.jalsanix.utility.utils.android.mvvm

import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest

class EventFlow<out T: Any>(private val mutable: MutableEventFlow<T>): StateFlow<Event<out T>?> by mutable {

    /**
     * Collect the emitted events and invoke the [collector] with the data of each, or null when it was already consumed.
     */
    suspend fun retrieveEach(collector: suspend (data: T?) -> Unit) {
        // The event is consumed before the collector runs, so it stays consumed even if a newer
        // event cancels that collector. The initial null reaches the collector as null.
        mutable.collectLatest { event ->
            collector(event?.retrieve())
        }
    }
}
