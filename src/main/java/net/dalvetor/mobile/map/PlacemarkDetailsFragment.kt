/*
 * Shows placemark details in a bottom sheet whose content is a PlacemarkDetailsView built in code.
 * Taps on the view's directions, call and website links are forwarded to listener, and directions
 * also closes the sheet. A view model set before the view exists is stored and applied in
 * onViewCreated, while one set while visible goes straight to the view.
 */
package net.dalvetor.mobile.map

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import common.ui.BaseBottomSheetDialogFragment
import net.dalvetor.mobile.domain.placemark.model.Placemark
import net.dalvetor.mobile.map.model.PlacemarkDetailsViewModel

class PlacemarkDetailsFragment : BaseBottomSheetDialogFragment() {
    var onViewDismissed: ((View) -> Unit)? = null
    var onDialogDismissed: ((DialogInterface) -> Unit)? = null
    var listener: PlacemarkDetailsListener? = null
    var placemarkDetailsViewModel: PlacemarkDetailsViewModel? = null
        set(value) {
            field = value
            // Skipped while hidden so that detailsView, which casts the fragment's view, is not
            // read before a view exists.
            if (isVisible) {
                detailsView.placemarkDetailsViewModel = value
            }
        }

    val detailsView by lazy { view as PlacemarkDetailsView }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDialogDismissed?.invoke(dialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Registered through setOnShowListener and passes the fragment's root view; if view is
        // null, the callback is not invoked.
        setOnShowListener { onViewDismissed?.invoke(view ?: return@setOnShowListener) }
        return PlacemarkDetailsView(context)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        detailsView.placemarkDetailsViewModel = this.placemarkDetailsViewModel
        detailsView.onDirectionsClicked = { placemark: Placemark ->
            dismiss()
            listener?.onDirectionsClicked(placemark = placemark)
        }
        detailsView.onCallClicked = { phoneNumber, placemarkName ->
            listener?.onCallClicked(phoneNumber = phoneNumber, placemarkName = placemarkName)
        }
        detailsView.onWebsiteClicked = { websiteUrl, placemarkName ->
            listener?.onWebsiteClicked(websiteUrl = websiteUrl, placemarkName = placemarkName)
        }
    }
}
