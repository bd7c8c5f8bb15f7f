package tts

/**
 * Told how queuing an utterance on the text-to-speech engine went.
 */
interface TtsListener {
    fun onSuccess() {}

    fun onError(message: String)

    fun onMissingVoiceData()

    fun onNetworkError()

    fun onOutputFailed()

    fun onSynthesisFailed()
}
