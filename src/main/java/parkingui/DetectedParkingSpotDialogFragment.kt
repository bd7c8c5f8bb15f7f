package parkingui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import javax.inject.Inject
import net.dalvetor.mobile.MCOApplication
import net.dalvetor.mobile.R
import net.dalvetor.mobile.parking.RememberParkingActivity
import parking.ClearParkingStorage

/**
 * Asks the user, after a parking spot was detected, to remember it: "Remember" opens the
 * remember-parking screen (marked as coming from the notification), "Not now" forgets the
 * detected level.
 */
class DetectedParkingSpotDialogFragment : DialogFragment() {

    @Inject
    lateinit var clearParkingStorage: ClearParkingStorage

    override fun onAttach(context: Context) {
        super.onAttach(context)
        MCOApplication.getAppComponent(context).injectParkingSpotDialog(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.detected_parking_spot_title)
            .setMessage(R.string.detected_parking_spot_message)
            .setPositiveButton(R.string.detected_parking_spot_remember) { _, _ ->
                startActivity(RememberParkingActivity.newIntent(requireContext(), fromNotification = true))
            }
            .setNegativeButton(R.string.detected_parking_spot_dismiss) { _, _ ->
                clearParkingStorage.clear()
            }
            .create()

    companion object {
        const val TAG = "DetectedParkingSpotDialog"
    }
}
