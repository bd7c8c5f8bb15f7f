/*
 * A selector sheet with two Long-valued actions: 0 to share the flight and 1 to add a calendar
 * reminder. The caller can tell which action was chosen from that data.
 */
package selmeno

import android.content.Context
import app.selector.SelectorOption
import net.dalvetor.mobile.R
import selector.SelectorFragment

class PickerSheet : SelectorFragment<Long>() {

    companion object {}

    /**
     * The options are added only after super.onAttach, because their labels need the attached
     * context. Neither option starts out selected.
     */
    override fun onAttach(context: android.content.Context) {
        super.onAttach(context)

        addItem(
            SelectorOption(
                displayText = context.getString(R.string.share_flight),
                data = 0L,
                isSelected = false,
                displayIconResourceId = R.drawable.ic_share
            )
        )

        addItem(
            SelectorOption(
                displayText = context.getString(R.string.add_reminder),
                data = 1L,
                isSelected = false,
                displayIconResourceId = R.drawable.ic_calendar
            )
        )
    }

}
