package com.syvato.dap.core.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Refresh once when the given flow list is empty, then proceeds to listen to it
 */
fun <T> Flow<List<T>>.refreshIfEmptyOnce(onEmpty: suspend () -> Unit) = flow {
    // Collects the source once just to test the first list; throws if the source completes without
    // emitting.
    if (first().isEmpty()) onEmpty.invoke()
    // Collects the source a second time, so a cold flow runs again.
    emitAll(this@refreshIfEmptyOnce)
}
