package logging

import co.touchlab.kermit.Logger as KermitLogger

/**
 * The flight core's log: messages go to Kermit under the "DAP" tag.
 */
object Logger {
    private const val TAG = "DAP"

    fun log(message: String) = KermitLogger.i(message, null, TAG)

    fun e(message: String) = KermitLogger.e(message, null, TAG)

    fun error(message: String, throwable: Throwable?) = KermitLogger.e(message, throwable, TAG)
}
