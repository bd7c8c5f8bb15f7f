package phrase.ota

import android.util.Log
import com.ixmevel.android.sdk.Severity

/**
 * Interface writing logs
 */
interface LogOutput {
    /**
     * @param severity severity of this message
     * @param tag tag of this message
     * @param msg the message body
     * @param error an optional throwable instance
     */
    fun write(severity: Severity, tag: String, msg: String?, error: Throwable?)

    /**
     * Default: Writes everything to Log object
     */
    object LogcatOutput : LogOutput {
        override fun write(severity: Severity, tag: String, msg: String?, error: Throwable?) {
            // A message and an error are joined by a newline; when both are null, "<null>" is
            // logged.
            val message = when {
                msg != null && error != null -> msg + "\n" + error.stackTraceToString()
                msg != null                  -> msg
                error != null                -> error.stackTraceToString()
                else                         -> "<null>"
            }
            // Severities whose value is below Log.VERBOSE (2) are raised to VERBOSE; higher values
            // pass through unchanged.
            val level = kotlin.math.max(Log.VERBOSE, severity.value)
            Log.println(level, tag, message)
        }
    }
}
