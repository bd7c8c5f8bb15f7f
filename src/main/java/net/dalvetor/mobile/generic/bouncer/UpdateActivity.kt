/*
 * Turns a VersionUpdateType carried in the intent into one of three screens. A preferred app
 * update gets the non-cancelable UpdateFragment dialog, and a required app or OS update gets
 * full-screen Compose InfoDialog content. The three Start…Action classes build the launch intent
 * through createIntent, and onCreate reads the type back through updateType.
 */
package net.dalvetor.mobile.generic.bouncer

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.res.stringResource
import com.jalsanix.utility.bouncer.scenario.versioncheck.domain.model.VersionUpdateType
import com.jalsanix.utility.utils.android.extensions.openPlayStore
import dialog.InfoDialog
import net.dalvetor.mobile.R
import app.theme.setThemedActivityContent

/**
 * Activity responsible for displaying update views for the different
 * [VersionUpdateType]s resolved from bouncer.
 */
class UpdateActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        // Only the two required modes get the splash theme. It has to be set before super.onCreate
        // so it applies to the window being created.
        if (updateType != VersionUpdateType.APP_UPDATE_PREFERRED) {
            setTheme(R.style.Theme_Splash)
        }
        super.onCreate(savedInstanceState)
        when (updateType) {
            VersionUpdateType.APP_UPDATE_PREFERRED -> showAppUpdatePreferred()
            VersionUpdateType.APP_UPDATE_REQUIRED -> showAppUpdateRequired()
            VersionUpdateType.OS_UPDATE_REQUIRED -> showOSUpdateRequired()
        }
        registerBackHandler()
    }

    /**
     * The type is read again from the intent on each access. requireNotNull throws
     * IllegalArgumentException if the extra is missing or is not a VersionUpdateType, so an intent
     * not built by createIntent fails in onCreate.
     */
    private val updateType: VersionUpdateType
        get() =
            requireNotNull(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getSerializableExtra(ARG_UPDATE_TYPE, VersionUpdateType::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra(ARG_UPDATE_TYPE) as? VersionUpdateType
            })

    private fun showAppUpdatePreferred() {
        UpdateFragment.createFragment().show(supportFragmentManager, "update")
    }

    private fun showAppUpdateRequired() {
        // The continue button only opens the Play Store and keeps this activity in place, unlike
        // the OS variant, which finishes.
        setThemedActivityContent {
            InfoDialog(
                title = stringResource(
                    R.string.app_update_required_title
                ),
                message = stringResource(R.string.app_update_required_body),
                continueText = stringResource(R.string.app_update_required_button),
                icon = R.drawable.ic_system_update,
                onContinueClick = { openPlayStore() }
            )
        }
    }

    private fun registerBackHandler() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // The callback is always enabled, so back presses never reach default
                    // handling. In the preferred mode a back press does nothing, and in the
                    // required modes it finishes the activity.
                    if (updateType != VersionUpdateType.APP_UPDATE_PREFERRED) {
                        finish()
                    }
                }
            }
        )
    }

    private fun showOSUpdateRequired() {
        setThemedActivityContent {
            InfoDialog(
                title = stringResource(
                    R.string.os_update_required_title
                ),
                message = stringResource(R.string.os_update_required_body),
                continueText = stringResource(R.string.ok),
                icon = R.drawable.ic_settings,
                onContinueClick = ::finish
            )
        }
    }

    companion object {
        private const val ARG_UPDATE_TYPE = "ARG_UPDATE_TYPE"

        fun createIntent(context: Context, type: VersionUpdateType): Intent {
            return Intent(context, UpdateActivity::class.java).apply {
                // The required modes add CLEAR_TASK to NEW_TASK, so the update screen starts a
                // fresh task and the app's other activities are removed. The flags assignment must
                // come before addFlags, because assigning replaces any earlier value.
                if (type != VersionUpdateType.APP_UPDATE_PREFERRED) {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                    putExtra(ARG_UPDATE_TYPE, type)
                    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                } else {
                    putExtra(ARG_UPDATE_TYPE, type)
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
            }
        }
    }
}
