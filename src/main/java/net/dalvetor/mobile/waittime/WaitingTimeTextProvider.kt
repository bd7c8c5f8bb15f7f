/*
 * Maps each waiting-time text that WaitingTimeStrings asks for to a StringUIModel.Res, which holds
 * a string resource id and its format arguments. Since only ids and arguments are kept, no Context
 * is needed here.
 */
package net.dalvetor.mobile.waittime

import com.jalsanix.utility.utils.android.locale.model.StringUIModel
import net.dalvetor.mobile.R
import net.dalvetor.mobile.domain.waittime.model.WaitingTimeLaneType
import net.dalvetor.mobile.presentation.waitingtime.WaitingTimeStrings

/**
 * The waiting-times texts from the app's string resources.
 */
class WaitingTimeTextProvider : WaitingTimeStrings {

    override fun lastUpdatedText(lastUpdated: CharSequence) =
        StringUIModel.Res(R.string.waiting_time_last_updated, lastUpdated)

    /**
     * minWaitingTime is the first format argument and maxWaitingTime the second, so swapping them
     * swaps the two ends of the shown range.
     */
    override fun waitingTimeRange(minWaitingTime: String, maxWaitingTime: String) =
        StringUIModel.Res(R.string.waiting_time_range, minWaitingTime, maxWaitingTime)

    override fun noWaitTimesMessage() = StringUIModel.Res(R.string.waiting_time_closed)

    override fun gateRange(gateStart: String, gateEnd: String) =
        StringUIModel.Res(R.string.waiting_time_gate_range, gateStart, gateEnd)

    /**
     * The when has no else branch, so adding a WaitingTimeLaneType stops this from compiling until
     * the new lane gets a label.
     */
    override fun laneLabel(laneType: WaitingTimeLaneType) = when (laneType) {
        WaitingTimeLaneType.General -> StringUIModel.Res(R.string.waiting_time_lane_general)
        WaitingTimeLaneType.PreCheck -> StringUIModel.Res(R.string.waiting_time_lane_precheck)
    }
}
