/*
 * Gives a global logging front end where each level shortcut passes through log. log drops
 * messages below minSeverity and forwards the rest to the replaceable logger under the fixed tag
 * "Phrase OTA".
 */
package phrase.ota

import com.ixmevel.android.sdk.Severity

/**
 * Forwards the calls to a LogOutput.
 * @see LogOutput
 */
object PhraseLogger {
    var logger: LogOutput = LogOutput.LogcatOutput
    var minSeverity: Severity = Severity.Info
    fun debug(msg: String?, error: Throwable? = null) = log(Severity.Debug, msg, error)
    fun error(msg: String?, error: Throwable? = null) = log(Severity.Error, msg, error)
    fun info(msg: String?, error: Throwable? = null) = log(Severity.Info, msg, error)
    fun verbose(msg: String?, error: Throwable? = null) = log(Severity.Verbose, msg, error)
    fun veryVerbose(msg: String?, error: Throwable? = null) = log(Severity.VeryVerbose, msg, error)
    fun warning(msg: String?, error: Throwable? = null) = log(Severity.Warning, msg, error)

    fun log(severity: Severity, msg: String?, error: Throwable?) {
        // A message passes only when its severity value is at least minSeverity's value, so a
        // message at exactly minSeverity is written.
        if (severity.value >= minSeverity.value) {
            try {
                logger.write(severity, "Phrase OTA", msg, error)
            } catch (e: Throwable) {
                println("[Phrase OTA Logger] Error while invoking the actual Logger\n" + e.stackTraceToString())
            }
        }
    }
}
