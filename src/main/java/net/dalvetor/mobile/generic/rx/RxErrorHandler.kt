package net.dalvetor.mobile.generic.rx

import io.reactivex.exceptions.UndeliverableException
import io.reactivex.plugins.RxJavaPlugins
import java.io.IOException
import timber.log.Timber

/**
 * Centralised global handler for exceptions from RxJava 2.
 */
object RxErrorHandler {

    /**
     * Registers an Rx error handler to capture un-handled exceptions.
     */
    fun init(): Unit = RxJavaPlugins.setErrorHandler { handleError(it) }

    /** The destination routing for un-handled RX errors */
    private fun handleError(error: Throwable?) {
        // UndeliverableException is matched first so that its cause is unwrapped and sorted by the
        // rules below.
        when (error) {
            // This occurs when some other Rx action couldn't dispatch an error.
            is UndeliverableException -> handleError(error.cause)

            // Network problem or API that throws on cancellation
            is IOException -> logIgnored("Network problem or API that throws on cancellation")
            is InterruptedException -> logIgnored("Some blocking code was interrupted by a dispose call")

            // Programmer bug
            is NullPointerException,
            is IllegalArgumentException,
            is IllegalStateException -> reportUncaught(error)

            // Other error types are only logged
            else ->
                Timber.d(error, "Unhandled exception received, not sure what to do")
        }
    }

    /** Reports the un-handled exception to the current thread's uncaught exception handler. */
    private fun reportUncaught(error: Throwable) {
        val thread = Thread.currentThread()
        // Programmer errors go to the thread's uncaught handler so they surface instead of being
        // swallowed. If that handler is null, the error is dropped.
        thread.uncaughtExceptionHandler?.uncaughtException(thread, error)
    }

    /** Logs the reason why an exception was ignored. */
    private fun logIgnored(message: String) {
        // Logged at error level even though the exception itself is ignored.
        Timber.e("Ignoring unhandled exception because: $message")
    }
}
