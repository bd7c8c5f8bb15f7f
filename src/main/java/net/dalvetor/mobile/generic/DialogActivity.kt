/*
 * Shows a text passed in the launching intent under the MESSAGE key as a tappable title, and
 * closes when it is tapped. The message is read from the extras in onCreate and bound to the view
 * later, in onPostCreate.
 */
package net.dalvetor.mobile.generic

import android.os.Bundle
import by.kirich1409.viewbindingdelegate.viewBinding
import net.dalvetor.mobile.R
import net.dalvetor.mobile.databinding.ActivityDialogBinding
import net.dalvetor.mobile.generic.refresh.DataRefreshBindingActivity

class DialogActivity : DataRefreshBindingActivity(R.layout.activity_dialog) {
    private val ui: ActivityDialogBinding by viewBinding()
    private var message: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (message == null) {
            // Without extras, message stays null and the title text is set to null.
            intent.extras?.apply {
                message = getString(MESSAGE)
            }
        }
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        ui.titleText.text = message
        ui.titleText.setOnClickListener { finish() }
    }

    companion object {
        const val MESSAGE = "message"
    }
}
