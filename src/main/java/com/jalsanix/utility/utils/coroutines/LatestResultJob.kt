package com.jalsanix.utility.utils.coroutines

import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Used to cancel all but the most recently queued [invoke] call.
 *
 * If multiple calls are made to [invoke] at the same time then only the runnable of the last one is called,
 * all the other calls will still wait for the result of the runnable, but won't call the runnables themselves.
 * In other words: calls get replaced but not ignored.
 *
 * Usecase example: Validate form fields onChange
 * ```
 * checkUnique = LatestResultJob<Boolean>()
 *
 * // The usage of this within a form field might looks something like:
 *
 * // Will cancel all but the last call, but still any call will wait for that last call.
 * // Meaning that in practice the invoke-calls all return the same result as long as the last runnable is done within timeout.
 *
 * // Usage: withTimeout(100) { checkUnique { repo.isValueUnique(value) } }
 * // onChange: if value = a -> checkUnique { repo.isValueUnique(a) } waits for result of runnable
 * // onChange: if value = b -> checkUnique { repo.isValueUnique(b) } waits for result of runnable and cancels "a"
 * // onChange: if value = c -> checkUnique { repo.isValueUnique(c) } waits for result of runnable and cancels "b"
 * ```
 */
class LatestResultJob<T> {
    private var latestDeferred: Deferred<T>? = null
    /**
     * Guards replacing latestDeferred, so two callers cannot both install their deferred and leave
     * one uncancelled.
     */
    private val queueMutex = Mutex()

    private suspend fun tryGettingResult(deferred: Deferred<T>): T {
        var currentDeferred = deferred

        // Each cancellation may mean this call's deferred was replaced, so the loop keeps
        // following the newest one until it produces a result.
        while (true) {
            try {
                return currentDeferred.await()
            } catch (e: CancellationException) {
                // Get the new deferred, if there is no new one, the current deferred was the last one, so rethrow e
                // If it is the same, rethrow e
                val newDeferred = latestDeferred ?: throw e
                // If the cancelled deferred is still the newest, it was cancelled for another
                // reason, and retrying would loop forever.
                if (newDeferred == currentDeferred)
                    throw e
                currentDeferred = newDeferred
            }
        }
    }

    /**
     * Queues an [runnable] to be run. If invoke is called multiple times only the newest call will run its runnable.
     * Note that every invoke will still wait for the result of the runnable.
     *
     * @param runnable The function to run, only the call with the newest runnable will have its runnable run.
     */
    suspend operator fun invoke(runnable: suspend () -> T): T = coroutineScope {
        val deferred = queueMutex.withLock {
            val previousDeferred = latestDeferred
            // LAZY means runnable only starts when awaited, so a call replaced before any caller
            // awaits it never runs its runnable.
            val newDeferred = async(start = CoroutineStart.LAZY) { runnable() }
            latestDeferred = newDeferred
            // Cancelled only after latestDeferred is updated, so a waiter catching the
            // cancellation finds the replacement.
            previousDeferred?.cancel()
            newDeferred
        }
        tryGettingResult(deferred = deferred)
    }
}
