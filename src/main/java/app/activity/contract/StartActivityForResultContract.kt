package app.activity.contract

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult

/**
 * Launches the given intent unchanged and wraps the returned result code and
 * data in an [ActivityResult].
 */
class StartActivityForResultContract : ResultContract<Intent, ActivityResult>() {
    companion object

    /**
     * The caller's intent is launched unchanged.
     */
    override fun createIntent(context: Context, input: Intent): Intent {
        return input
    }

    /**
     * The result code is not checked here, so callers must inspect it.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult {
        return ActivityResult(resultCode, intent)
    }
}
