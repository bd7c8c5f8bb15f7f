package net.dalvetor.mobile.presentation.waitingtime

import com.jalsanix.utility.utils.android.locale.model.StringUIModel

import net.dalvetor.mobile.domain.waittime.model.WaitingTimeLaneType

/**
 * Localised text for the waiting-times screen; every method returns a StringUIModel.
 */
interface WaitingTimeStrings {
    fun lastUpdatedText(lastUpdated: CharSequence): StringUIModel

    /**
     * Creates a range of the wait times
     *
     * @param minWaitingTime: the starting range of the wait time
     * @param maxWaitingTime: the last range of the wait time
     */
    fun waitingTimeRange(minWaitingTime: String, maxWaitingTime: String): StringUIModel

    fun noWaitTimesMessage(): StringUIModel

    /**
     * Gate bounds arrive already formatted as strings, not as numbers.
     */
    fun gateRange(gateStart: String, gateEnd: String): StringUIModel

    fun laneLabel(laneType: WaitingTimeLaneType): StringUIModel
}
