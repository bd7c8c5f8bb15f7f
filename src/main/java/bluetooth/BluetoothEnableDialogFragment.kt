/*
 * Shows an alert asking the user to turn Bluetooth on. OK starts the system enable-Bluetooth
 * request, and Cancel dismisses the fragment. The AlertDialog is built in onCreateDialog, and
 * onCreateView then lets a tap outside the dialog cancel it. That cancel reaches this fragment,
 * which is registered as the cancel listener.
 */
package bluetooth

import android.app.Dialog
import android.bluetooth.BluetoothAdapter
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

class BluetoothEnableDialogFragment : DialogFragment() {

    /**
     * Resolved on first access. getDefaultAdapter returns null on a device without Bluetooth.
     */
    private val adapter: BluetoothAdapter? by lazy {
        getBluetoothAdapter()
    }

    @Suppress("DEPRECATION")
    private fun getBluetoothAdapter(): BluetoothAdapter? {
        return BluetoothAdapter.getDefaultAdapter()
    }

    private fun onEnableClicked(dialog: DialogInterface, id: Int) {
        sendBluetoothEnableIntent()
    }

    private fun onCancelClicked(dialog: DialogInterface, id: Int) {
        dismiss()
    }

    private fun sendBluetoothEnableIntent() {
        // ACTION_REQUEST_ENABLE shows the system prompt. Its outcome returns to this fragment's
        // activity-result callback with the request code below.
        val enableIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        // Request code for the enable-Bluetooth result
        startActivityForResult(enableIntent, 2031)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The dialog already exists at this point because DialogFragment creates it before
        // inflating the view.
        dialog?.setCanceledOnTouchOutside(true)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.wifi_enable_bluetooth_title)
            .setMessage(R.string.wifi_enable_bluetooth_message)
            .setPositiveButton(android.R.string.ok) { dialog, which -> onEnableClicked(dialog, which)}
            .setNegativeButton(android.R.string.cancel) { dialog, which -> onCancelClicked(dialog, which)}
            .setOnCancelListener(this)
            .create()
    }

    companion object
}
