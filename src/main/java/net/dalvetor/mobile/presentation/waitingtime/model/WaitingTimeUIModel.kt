/*
 * One lane row: its label, the waiting-time range text, and a busyness indicator.
 */
package net.dalvetor.mobile.presentation.waitingtime.model

import com.jalsanix.utility.utils.android.locale.model.StringUIModel

class WaitingTimeUIModel(
    val lane: StringUIModel,
    val waitingTimeRange: StringUIModel,
    val indicator: WaitingTimeIndicator,
)
