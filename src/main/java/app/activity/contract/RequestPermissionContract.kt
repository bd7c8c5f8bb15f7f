/*
 * Asks for a single permission. synchronousResult answers true at once when the context already
 * holds the permission. Otherwise the caller launches the intent from createIntent and hands the
 * returned code and intent to parseResult.
 */
package app.activity.contract

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/**
 * Requests a single permission and reports whether it was granted.
 *
 * Returns a result right away when the permission is already granted.
 */
class RequestPermissionContract : ResultContract<String, Boolean>() {

    override fun createIntent(context: Context, input: String): Intent {
        return RequestMultiplePermissionsContract.createIntent(arrayOf(input))
    }

    /**
     * Returning null here, rather than Result(false), tells the caller to launch the request
     * instead of reporting a denial.
     */
    override fun synchronousResult(context: Context, input: String): Result<Boolean>? {
        if (ContextCompat.checkSelfPermission(context, input) == PackageManager.PERMISSION_GRANTED) {
            return Result(true)
        }
        return null
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Boolean {
        // A cancelled request, or one with no returned data, counts as denied.
        if (intent == null || resultCode != Activity.RESULT_OK) return false
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
        if (grantResults != null) {
            var granted = false
            // Returns true if any entry is granted. An empty array stays false, and
            // [PERMISSION_DENIED] gives false.
            for (r in grantResults) {
                if (r == PackageManager.PERMISSION_GRANTED) {
                    granted = true
                    break
                }
            }
            return granted
        }
        return false
    }
}
