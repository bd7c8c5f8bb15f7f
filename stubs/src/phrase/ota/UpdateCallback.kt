// Stand-in for the translation SDK's fetch callback (com.ixmevel.android.sdk, not served).
package phrase.ota

interface UpdateCallback {
    fun onResult(success: Boolean)
    fun onUnchanged()
}
