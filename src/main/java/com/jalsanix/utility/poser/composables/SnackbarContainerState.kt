/*
 * Tracks the snackbar on screen as observable Compose state and shows snackbars one at a time.
 * showSnackbar holds a mutex, publishes a SnackbarData carrying its own suspended continuation,
 * and stays suspended until that data is dismissed or the caller is cancelled; the finally block
 * then clears currentData. Other callers wait on the mutex in turn.
 */
package com.jalsanix.utility.poser.composables

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlin.time.Duration
import kotlinx.coroutines.delay
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Stable
internal class SnackbarContainerState<T> {

    private val mutex = Mutex()

    var currentData: SnackbarData<T>? by mutableStateOf(null)
        private set

    // Keeps dismissing until no snackbar is shown anymore, yielding in between
    suspend fun dismissAll() {
        while (currentData != null) {
            currentData?.dismiss()
            // The pause lets the resumed caller clear currentData and release the mutex; a queued
            // caller may then publish its own snackbar, which this loop also dismisses.
            delay(1)
        }
    }

    suspend fun dismissAndShowSnackbar(
        data: T,
        duration: Duration = DefaultDuration,
    ) {
        dismissAll()
        showSnackbar(data, duration)
    }

    // Suspends until the shown snackbar is dismissed; snackbars are shown one at a time
    suspend fun showSnackbar(
        data: T,
        duration: Duration = DefaultDuration,
    ) = mutex.withLock {
        try {
            suspendCancellableCoroutine { continuation ->
                currentData = SnackbarData(data, duration, continuation)
            }
        } finally {
            currentData = null
        }
    }

    companion object {
        private val DefaultDuration = SnackbarDuration.Short
    }
}
