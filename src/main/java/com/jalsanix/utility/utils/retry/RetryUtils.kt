package com.jalsanix.utility.utils.retry

import com.jalsanix.utility.utils.retry.model.BackOffStrategy

import kotlin.time.Duration

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay

/**
 * Allows for the [block] to be executed multiple times, all but the last resulting possibly in throwing an error.
 *
 * @param maxAttempts indicates the maximum amount of calls to allow with failures. The last attempt might fail anyway!
 * @param startDelay if required to delay the first call, this argument allows for specific delays.
 * Note that the starting delay is used before the [backOffStrategy] is used.
 * @param backOffStrategy the strategy used between subsequent calls.
 * @param onError notifies on each error so that this may be logged.
 */
suspend inline fun <R> retry(
  maxAttempts: Int,
  startDelay: Duration = Duration.ZERO,
  backOffStrategy: BackOffStrategy = BackOffStrategy.None,
  noinline onError: ((Throwable) -> Unit)? = null,
  block: () -> R
): R {
  delay(startDelay)
  // Only maxAttempts - 1 attempts are guarded. With maxAttempts of 1 or less, block runs once
  // unguarded.
  repeat(maxAttempts - 1) {
    try {
      // A non-local return from the inline function ends retry with the result.
      return block()
    } catch (e: Throwable) {
      if (e is CancellationException) throw e
      onError?.invoke(e)

      when (backOffStrategy) {
        is BackOffStrategy.None -> Unit
        is BackOffStrategy.StaticInterval -> delay(backOffStrategy.interval)
        is BackOffStrategy.IncrementalInterval -> {
          // it is the zero-based failure index. For example, initial 1s and increment 500ms give
          // delays of 1s, 1.5s, 2s.
          delay(backOffStrategy.initial + backOffStrategy.increment * it)
        }
      }
    }
  }

  // The final attempt is not caught, so its exception reaches the caller.
  return block()
}
