/*
 * Implements the speech abstraction on Android's TextToSpeech engine, which is created when the
 * object is constructed. Engine initialization completes asynchronously and only logs its outcome.
 * speak maps the engine's result code onto callbacks of an optional listener.
 */
package tts

import android.content.Context
import android.speech.tts.TextToSpeech
import com.jalsanix.m2log.M2Log
import common.ui.LOG_TAG

class TtsSpeaker(private val context: Context) : Speaker {

    /**
     * The engine calls onInit once initialization finishes, so speak calls made before then may
     * return an error code.
     */
    private val tts: TextToSpeech = TextToSpeech(context, TextToSpeech.OnInitListener { status ->
        onInit(status)
    })

    /**
     * When null, speak still queues text but reports nothing.
     */
    var listener : TtsListener? = null

    private fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            M2Log.d(LOG_TAG, "TextToSpeech initialized")
        } else {
            M2Log.e(LOG_TAG, "Error initializing TextToSpeech")
        }
    }

    // Reports the immediate result code of queuing the utterance to the listener
    override fun speak(text: String) {
        // QUEUE_FLUSH discards any pending or playing utterance, so each call replaces the
        // previous one.
        val result = tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, null)
        listener?.let { list ->
            when (result) {
                TextToSpeech.ERROR_NOT_INSTALLED_YET -> list.onMissingVoiceData()
                TextToSpeech.ERROR_INVALID_REQUEST -> list.onError("Invalid request")
                // Both network failure codes map to the same callback.
                TextToSpeech.ERROR_NETWORK_TIMEOUT -> list.onNetworkError()
                TextToSpeech.ERROR_NETWORK -> list.onNetworkError()
                TextToSpeech.ERROR_OUTPUT -> list.onOutputFailed()
                TextToSpeech.ERROR_SERVICE -> list.onError("TTS service encountered an error")
                TextToSpeech.ERROR_SYNTHESIS -> list.onSynthesisFailed()
                TextToSpeech.ERROR -> list.onError("Unknown error encountered")
                TextToSpeech.SUCCESS -> list.onSuccess()
                else -> list.onError("Unknown result code encountered: $result")
            }
        }
    }

    override fun shutdown() {
        tts.shutdown()
    }

    override fun stop() {
        tts.stop()
    }

}
