/*
 * Builds a TtsSpeaker for the context whose listener forwards speech failures to the given crash
 * reporter.
 */
package net.dalvetor.mobile.directions

import android.content.Context
import crash.CrashReporter
import tts.Speaker
import tts.TtsSpeaker

class NarrationFactory {
    fun create(context: Context, crashReporter: CrashReporter): Speaker {
        val ttSpeaker = TtsSpeaker(context)
        ttSpeaker.listener = DirectionsNarrationResultListener(crashReporter)
        return ttSpeaker
    }
}
