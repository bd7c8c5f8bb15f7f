/*
 * Shows a full-screen prompt. It reads a VersionUpdateType from the intent that launched it, then
 * sets the title and body and decides which of the update, cancel and close controls appear. Texts
 * and images are injected from Bouncer's own Koin container. Callers build the intent with
 * createUpdateRequiredIntent, which also decides whether the previous task is cleared. onCreate
 * must inflate the binding before setupView reads ui.
 */
package com.jalsanix.utility.bouncer.scenario.versioncheck.view

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.jalsanix.utility.bouncer.Bouncer
import com.jalsanix.utility.bouncer.databinding.ActivityUpdateBinding
import com.jalsanix.utility.bouncer.generic.setBouncerImage
import com.jalsanix.utility.bouncer.scenario.versioncheck.configuration.VersionCheckImages
import com.jalsanix.utility.bouncer.scenario.versioncheck.configuration.VersionCheckTexts
import com.jalsanix.utility.bouncer.scenario.versioncheck.domain.model.VersionUpdateType
import com.jalsanix.utility.utils.android.extensions.openPlayStore
import com.jalsanix.utility.utils.android.extensions.setGone
import com.jalsanix.utility.utils.android.extensions.setInvisible
import com.jalsanix.utility.utils.android.extensions.setVisible
import org.koin.core.component.KoinComponent

internal class UpdateActivity : AppCompatActivity(), KoinComponent {
    private lateinit var ui: ActivityUpdateBinding
    private val textProvider: VersionCheckTexts by Bouncer.koinApplication.koin.inject()
    private val images: VersionCheckImages by Bouncer.koinApplication.koin.inject()

    /**
     * On API 33 and later the typed getSerializableExtra overload is used. Older levels use the
     * deprecated untyped call plus a cast. If the extra is missing or has the wrong type, this
     * throws, so the activity only works when launched with the intent built below.
     */
    private fun getUpdateType(): VersionUpdateType {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getSerializableExtra(UPDATE_TYPE_EXTRA, VersionUpdateType::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getSerializableExtra(UPDATE_TYPE_EXTRA)
        } as? VersionUpdateType
            ?: throw IllegalArgumentException("Required value was null.")
    }

    /**
     * The when sets texts and visibility for each type. Images are applied only when configured;
     * otherwise the layout's own images stay. Cancel and close both go through back handling.
     */
    private fun setupView() {
        when (getUpdateType()) {
            VersionUpdateType.OS_UPDATE_REQUIRED -> showOsUpdateRequired()
            VersionUpdateType.APP_UPDATE_PREFERRED -> showAppUpdatePreferred()
            VersionUpdateType.APP_UPDATE_REQUIRED -> showAppUpdateRequired()
        }

        images.updateImage?.let(ui.image::setBouncerImage)
        images.closeIcon?.let(ui.close::setBouncerImage)

        ui.update.setOnClickListener { openPlayStore() }
        ui.update.text = textProvider.updateButton

        ui.cancel.setOnClickListener { onBackPressed() }
        ui.cancel.text = textProvider.cancelButton

        ui.close.setOnClickListener { onBackPressed() }
    }

    private fun showAppUpdatePreferred() {
        ui.title.text = textProvider.preferredUpdateTitle
        ui.body.text = textProvider.preferredUpdateBody

        ui.update.setVisible()
        ui.cancel.setVisible()
        ui.close.setVisible()
    }

    private fun showAppUpdateRequired() {
        ui.title.text = textProvider.requiredUpdateTitle
        ui.body.text = textProvider.requiredUpdateBody

        ui.update.setVisible()

        ui.cancel.setGone()

        // Invisible rather than gone keeps the close button's space in the layout.
        ui.close.setInvisible()
    }

    private fun showOsUpdateRequired() {
        ui.title.text = textProvider.osUpdateTitle
        ui.body.text = textProvider.osUpdateBody

        ui.update.setGone()

        ui.cancel.setGone()

        ui.close.setInvisible()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing zero for both animation resources turns off the enter transition.
        overridePendingTransition(0, 0)
        ui = ActivityUpdateBinding.inflate(layoutInflater)
        setContentView(ui.root)
        setupView()
    }

    companion object {
        private const val UPDATE_TYPE_EXTRA = "UPDATE_TYPE_EXTRA"

        fun createUpdateRequiredIntent(context: Context, updateType: VersionUpdateType): Intent {
            val intent = Intent(context, UpdateActivity::class.java)
            intent.putExtra(UPDATE_TYPE_EXTRA, updateType)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Only the preferred case keeps the existing task. Required OS or app updates clear
            // it, so no earlier screens stay underneath the prompt.
            if (updateType != VersionUpdateType.APP_UPDATE_PREFERRED) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            }
            return intent
        }
    }
}
