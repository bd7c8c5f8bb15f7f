/*
 * Runs runnable and returns defaultValue for Exceptions the predicate accepts, rethrowing the
 * rest; Errors pass through uncaught.
 */
package com.jalsanix.utility.utils.exception

inline fun <R> runCatchingWithDefault(
    predicate: (Exception) -> Boolean,
    defaultValue: R,
    runnable: () -> R
): R = try {
    runnable()
} catch (exception: Exception) {
    if (predicate(exception)) {
        defaultValue
    } else {
        throw exception
    }
}
