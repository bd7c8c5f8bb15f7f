package logging

import co.touchlab.kermit.Logger as KermitLogger

/**
 * The flight core's log output once [Logger.register]ed: Kermit's platform writer (Logcat) under [tag].
 */
class SegmentSorter(tag: String) {
    private val kermit = KermitLogger.withTag(tag)

    fun i(message: String) = kermit.i(message)

    fun e(message: String, throwable: Throwable?) = kermit.e(message, throwable)
}
