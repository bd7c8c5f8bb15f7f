/*
 * Base bottom sheet that sets the window's status bar icons to light when the dialog is shown and
 * to dark when it is dismissed. Navigation bar icons stay dark in both cases. The show event is
 * still passed on to an optional listener.
 */
package common.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

abstract class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    private var onShowListener: DialogInterface.OnShowListener? = null

    private fun dispatchShow(dialog: DialogInterface) {

        onShowListener?.onShow(dialog)

        applyLightStatusBar()
    }

    fun setOnShowListener(listener: DialogInterface.OnShowListener?) {
        this.onShowListener = listener
    }

    protected open fun applyDarkStatusBar() {
        dialog?.window?.run {
            setStatusBarIconsDark(true)
            setNavigationBarIconsDark(true)
        }
    }

    protected open fun applyLightStatusBar() {
        dialog?.window?.run {
            setStatusBarIconsDark(false)
            setNavigationBarIconsDark(true)
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        applyDarkStatusBar()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // This takes over the dialog's own show listener, so callers register through the
            // fragment's setOnShowListener. Their listener runs before the status bar changes.
            this.setOnShowListener { dispatchShow(it) }
        }
    }
}
