/*
 * Turns an epoch-millisecond timestamp into an abbreviated relative time span and hands it to a
 * TextProvider to wrap as a StringUIModel.
 */
package net.dalvetor.mobile.presentation.connectivity

import android.text.format.DateUtils
import com.jalsanix.utility.utils.android.locale.model.StringUIModel

class ConnectivityUiMapper(private val textProvider: TextProvider) {
    fun formatRelative(lastUpdated: Long): StringUIModel {
        // The span is measured against the clock at call time, so calling again later with the
        // same timestamp gives newer text, at minute resolution.
        val lastUpdatedText =
            DateUtils.getRelativeTimeSpanString(
                lastUpdated,
                System.currentTimeMillis(),
                DateUtils.MINUTE_IN_MILLIS,
                DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
            )
        return textProvider.formatLastUpdated(lastUpdatedText)
    }
}
