/*
 * Abstracts text-to-speech output behind speak, stop and shutdown operations.
 */
package tts

interface Speaker {
    fun speak(text: String)

    fun shutdown()

    fun stop()
}
