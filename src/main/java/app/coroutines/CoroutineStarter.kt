// Relies on internal kotlinx.coroutines APIs.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.createCoroutineUnintercepted
import kotlin.coroutines.intrinsics.intercepted
import kotlinx.coroutines.DispatchException
import kotlinx.coroutines.internal.resumeCancellableWith

/**
 * Resumes [completion] with the failure (unwrapping a [DispatchException]) and rethrows it.
 */
private fun reportDispatchFailure(completion: Continuation<*>, e: Throwable) {
    // A DispatchException only wraps the real failure. Unwrapping it lets both the completion and
    // the caller see the original cause.
    val cause = if (e is DispatchException) e.cause else e
    completion.resumeWith(Result.failure(cause))
    throw cause
}

/**
 * Resumes this continuation with Unit in cancellable mode, through its interceptor. A throw during
 * dispatch fails fatalCompletion, not this continuation, and is then rethrown.
 */
fun Continuation<Unit>.startCoroutineCancellable(
    fatalCompletion: Continuation<*>,
) {
    try {
        intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        reportDispatchFailure(fatalCompletion, e)
    }
}

/**
 * Builds a new coroutine for the block and its receiver, then intercepts it and starts it
 * cancellably. A failure while creating or dispatching it resumes completion with that failure and
 * propagates to the caller.
 */
fun <R, T> (suspend R.() -> T).startCoroutineWithReceiver(
    receiver: R,
    completion: Continuation<T>,
) {
    try {
        createCoroutineUnintercepted(receiver, completion).intercepted().resumeCancellableWith(Result.success(Unit))
    } catch (e: Throwable) {
        reportDispatchFailure(completion, e)
    }
}
