// Relies on internal stdlib and kotlinx.coroutines APIs.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.probeCoroutineCreated
import kotlin.coroutines.jvm.internal.probeCoroutineResumed
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.COMPLETING_WAITING_CHILDREN
import kotlinx.coroutines.CompletedExceptionally
import kotlinx.coroutines.DispatchException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.internal.ScopeCoroutine
import kotlinx.coroutines.internal.restoreThreadContext
import kotlinx.coroutines.internal.updateThreadContext
import kotlinx.coroutines.unboxState

/**
 * Runs the block at once on the calling thread, with no dispatch, inside the completion's thread
 * context. The context is swapped in before the call and restored in the finally.
 */
fun <R, T> (suspend R.() -> T).startCoroutineUndispatched(
    receiver: R,
    completion: Continuation<T>,
) {
    val delegate = probeCoroutineCreated(completion)
    val result = try {
        val context = delegate.context
        val oldValue = updateThreadContext(context, null)
        try {
            probeCoroutineResumed(delegate)
            startCoroutineUninterceptedOrReturn(receiver, delegate)
        } finally {
            restoreThreadContext(context, oldValue)
        }
    } catch (e: Throwable) {
        // A synchronous throw fails the completion and returns, so nothing is rethrown to the
        // caller.
        val cause = if (e is DispatchException) e.cause else e
        delegate.resumeWithException(cause)
        return
    }
    // COROUTINE_SUSPENDED means the block will resume the completion itself later. Any other
    // result is delivered here directly.
    if (result !== COROUTINE_SUSPENDED) delegate.resume(result as T)
}

/**
 * Records the unwrapped cause as the scope's completing state, then throws that cause so the
 * caller also sees it.
 */
private fun ScopeCoroutine<*>.handleDispatchException(e: DispatchException): Nothing {
    makeCompleting(CompletedExceptionally(e.cause))
    throw e.cause
}

/**
 * Returns `true` unless [cause] is a timeout raised by this very coroutine.
 */
private fun ScopeCoroutine<*>.isNotOwnTimeout(cause: Throwable): Boolean {
    return cause !is TimeoutCancellationException || cause.coroutine !== this
}

/**
 * Variant that rethrows any exceptional final state, including the coroutine's own timeout.
 */
internal fun <T, R> ScopeCoroutine<T>.undispatchedOrReturn(receiver: R, block: suspend R.() -> T): Any? =
    undispatchedOrReturnImpl(true, receiver, block)

/**
 * Variant that does not rethrow a timeout raised by this same coroutine.
 */
internal fun <T, R> ScopeCoroutine<T>.undispatchedOrReturnNoRethrow(receiver: R, block: suspend R.() -> T): Any? =
    undispatchedOrReturnImpl(false, receiver, block)

/** Note: can throw */
private fun <T, R> ScopeCoroutine<T>.undispatchedOrReturnImpl(alwaysRethrow: Boolean, receiver: R, block: suspend R.() -> T): Any? {
    // Ordinary exceptions become CompletedExceptionally, so they take the same completion path as
    // a returned value.
    val result = try {
        block.startCoroutineUninterceptedOrReturn(receiver, this)
    } catch (e: DispatchException) {
        handleDispatchException(e)
    } catch (e: Throwable) {
        CompletedExceptionally(e)
    }
    if (result === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
    val state = makeCompletingOnce(result)
    // COMPLETING_WAITING_CHILDREN means children are still running. The caller must then treat the
    // call as suspended.
    if (state === COMPLETING_WAITING_CHILDREN) return COROUTINE_SUSPENDED
    afterCompletionUndispatched()
    if (state is CompletedExceptionally) {
        // With alwaysRethrow false and the state set to this coroutine's own timeout, only a
        // failure from the block itself is thrown. For example, if the block returned 5 normally,
        // 5 is returned despite the timeout.
        if (alwaysRethrow || isNotOwnTimeout(state.cause)) throw state.cause
        if (result is CompletedExceptionally) throw result.cause
    } else {
        // unboxState unwraps the internal boxing of the completed value.
        return state.unboxState()
    }
    return result
}
