package com.jalsanix.utility.utils.android.mvvm

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Flow that emits [Event]s that can be consumed once only.
 *
 * Must only emit an [Event] once, multiple collections will not retrigger. Data is not guaranteed to be retrieved before
 * the data has been changed and a new [Event] instance is emitted containing the data value.
 *
 * @param T the type of data.
 */
class MutableEventFlow<T: Any> private constructor(private val backingFlow: MutableStateFlow<Event<out T>?>): MutableStateFlow<Event<out T>?> by backingFlow {

    fun asEventFlow() = EventFlow(this)

    /**
     * Emit an event that will be consumable only once.
     *
     * Will emit (duplicates will not be re-emitted) a **new** event instance that will be consumable only once.
     * Use to trigger one-time events, for every new event a new event instance must be emitted.
     */
    fun setEvent(data: T) {
        // StateFlow compares with equals. If the current event has equal data and is still
        // unretrieved, this event is dropped. Once the current one is retrieved, it is emitted.
        this.value = Event(data)
    }

    /**
     * Starts at null, so collectors first see null before any event is set.
     */
    constructor() : this(MutableStateFlow(null))
}
