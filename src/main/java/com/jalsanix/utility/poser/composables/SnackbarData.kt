/*
 * Pairs a snackbar payload and duration with the suspended showSnackbar caller; dismiss resumes
 * that caller once, and later calls do nothing.
 */
package com.jalsanix.utility.poser.composables

import androidx.compose.runtime.Stable
import kotlin.coroutines.resume
import kotlin.time.Duration
import kotlinx.coroutines.CancellableContinuation

@Stable
internal data class SnackbarData<T>(
    val data: T,
    val duration: Duration,
    private val continuation: CancellableContinuation<Unit>,
) {
    fun dismiss() {
        if (continuation.isActive) continuation.resume(Unit)
    }
}
