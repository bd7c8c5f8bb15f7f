package logging

import timber.log.Timber

/**
 * Logs failures through Timber, so they end up wherever the planted trees send them. Callers reach
 * it directly or as [logger] / [tree].
 */
object ErrorLogger {

    val logger: ErrorLogger
        get() = this

    val tree: ErrorLogger
        get() = this

    fun d(throwable: Throwable, message: String) {
        Timber.d(throwable, message)
    }

    fun e(throwable: Throwable) {
        Timber.e(throwable)
    }

    fun e(message: String) {
        Timber.e(message)
    }

    fun error(throwable: Throwable, message: String) {
        Timber.e(throwable, message)
    }

    fun logError(throwable: Throwable) {
        Timber.e(throwable)
    }

    fun logError(throwable: Throwable, message: String) {
        Timber.e(throwable, message)
    }

    fun log(throwable: Throwable) {
        Timber.e(throwable)
    }

    fun log(throwable: Throwable, message: String) {
        Timber.e(throwable, message)
    }

    fun log(message: String) {
        Timber.e(message)
    }

    fun warn(message: String) {
        Timber.w(message)
    }
}
