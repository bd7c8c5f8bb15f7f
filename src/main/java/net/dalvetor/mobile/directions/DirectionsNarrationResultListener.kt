/*
 * Turns each text-to-speech failure callback into a crash report, wrapped in a private
 * NarrationException so these reports share one type; onError passes the engine's message through,
 * and the other callbacks use fixed messages.
 */
package net.dalvetor.mobile.directions

import crash.CrashReporter
import tts.TtsListener

class DirectionsNarrationResultListener(private val crashReporter: CrashReporter) : TtsListener {

    private class NarrationException(message: String) : RuntimeException(message)

    override fun onError(message: String) {
        crashReporter.report(NarrationException(message))
    }

    override fun onMissingVoiceData() {
        crashReporter.report(NarrationException("Missing voice data"))
    }

    override fun onNetworkError() {
        crashReporter.report(NarrationException("Network error encountered"))
    }

    override fun onOutputFailed() {
        crashReporter.report(NarrationException("Speech output failed"))
    }

    override fun onSynthesisFailed() {
        crashReporter.report(NarrationException("Speech synthesis failed"))
    }
}
