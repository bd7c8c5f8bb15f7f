/*
 * Dialog shown by UpdateActivity for a preferred app update, offering either to open the Play
 * Store or to dismiss. The content is a Compose column with a title, a body and two buttons. Both
 * buttons end in dismissAndFinish, which closes the dialog and the host activity together, since
 * that activity shows nothing else in this mode.
 */
package net.dalvetor.mobile.generic.bouncer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.fragment.app.DialogFragment
import com.jalsanix.utility.utils.android.extensions.openPlayStore
import net.dalvetor.mobile.R
import net.dalvetor.mobile.component.button.PrimaryButton
import net.dalvetor.mobile.component.button.TextButton
import app.theme.Dimens
import app.theme.ThemeAccessors
import app.theme.setThemedFragmentContent

class UpdateFragment : DialogFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Back presses and outside touches cannot close the dialog, so the buttons are the only
        // exit and the host is never left empty.
        isCancelable = false
        return setThemedFragmentContent {
            Column(
                modifier = Modifier
                    .clip(shape = ThemeAccessors.shapes.surfaceOverlayShape)
                    .background(color = ThemeAccessors.colors.surfaceOverlay.background)
                    .padding(Dimens.space16),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    modifier = Modifier.padding(Dimens.space8),
                    text = stringResource(id = R.string.update_dialog_title),
                    style = ThemeAccessors.typography.title2,
                    color = ThemeAccessors.colors.headline2.color
                )
                Text(
                    modifier = Modifier.padding(vertical = Dimens.space16),
                    text = stringResource(id = R.string.update_dialog_body),
                    style = ThemeAccessors.typography.paragraph1,
                    color = ThemeAccessors.colors.surfaceOverlay.body2,
                    textAlign = TextAlign.Center
                )
                PrimaryButton(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = R.string.update_dialog_button_title),
                    onClick = ::openPlayStoreAndClose
                )
                TextButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = Dimens.space8),
                    onClick = ::dismissUpdate,
                    text = stringResource(id = R.string.dismiss)
                )
            }
        }
    }

    private fun openPlayStoreAndClose() {
        // If the fragment is detached, context is null and the Play Store is not opened, but the
        // dialog is still dismissed.
        context?.openPlayStore()
        dismissAndFinish()
    }

    private fun dismissUpdate() {
        dismissAndFinish()
    }

    private fun dismissAndFinish() {
        // dismiss removes only the fragment, so the host activity is finished as well. The host is
        // null-checked in case the fragment is already detached.
        dismiss()
        activity?.finish()
    }

    companion object {
        /**
         * Takes no arguments; UpdateActivity shows the instance under the tag "update".
         */
        fun createFragment(): UpdateFragment {
            return UpdateFragment()
        }
    }
}
