/*
 * Each call runs its block as a child coroutine and stores it as the current job, which cancels
 * any block an earlier call left running.
 */
package com.jalsanix.utility.utils.coroutines

import java.util.concurrent.CancellationException
import kotlin.properties.Delegates
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class SerialJob(private val onCancel: ((CancellationException) -> Unit)? = null) {

    // Replacing the job cancels the previous one
    private var job: Job? by Delegates.observable(null) { _, oldValue, _ ->
        oldValue?.cancel()
    }

    fun cancel(cause: CancellationException? = null) = job?.cancel(cause)

    suspend operator fun <R> invoke(runnable: suspend () -> R) = coroutineScope {
        val newJob = async { runnable() }
        job = newJob

        try {
            newJob.await()
        } catch (error: CancellationException) {
            onCancel?.let { it(error) }
            null
        }
    }
}
