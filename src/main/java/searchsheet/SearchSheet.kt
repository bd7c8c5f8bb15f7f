/*
 * A bottom sheet that lists every SearchItem entry as a tappable text row. The host registers a
 * callback with setOnItemSelectedListener; a tap passes that row's item to it and dismisses the
 * sheet. The listener is held only by this fragment instance, so a sheet the system recreates has
 * none until it is set again.
 */
package searchsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import net.dalvetor.mobile.dashboard.search.SearchItem

/**
 * Home's search sheet: one row per [SearchItem]; a tap hands the item to the listener and closes
 * the sheet.
 */
class SearchSheet : BottomSheetDialogFragment() {

    private var listener: ((SearchItem?) -> Unit)? = null

    fun setOnItemSelectedListener(listener: ((SearchItem?) -> Unit)?) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        // Converts 16 dp to pixels: at density 2.0 this gives 32 px of padding on every side.
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            SearchItem.entries.forEach { item ->
                addView(TextView(context).apply {
                    setText(item.searchName)
                    setPadding(padding, padding, padding, padding)
                    setOnClickListener {
                        listener?.invoke(item)
                        // Dismiss runs even when no listener is set, so a tap always closes the
                        // sheet.
                        dismiss()
                    }
                })
            }
        }
    }
}
