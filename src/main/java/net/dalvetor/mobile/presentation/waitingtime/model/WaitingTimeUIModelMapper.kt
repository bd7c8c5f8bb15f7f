/*
 * Converts domain waiting-time records into display models: one entry per gate, each listing lane
 * rows with a wait-range text and a busyness indicator, plus a last-updated label.
 * mapToWaitingTimes groups the records by gate and passes each group to toWaitingTimeGate, which
 * calls mapIndicator for each lane.
 */
package net.dalvetor.mobile.presentation.waitingtime.model

import android.text.format.DateUtils

import com.jalsanix.utility.utils.android.locale.model.StringUIModel

import kotlinx.collections.immutable.toImmutableList

import net.dalvetor.mobile.domain.waittime.model.WaitingTime
import net.dalvetor.mobile.domain.waittime.model.WaitingTimeLaneType
import net.dalvetor.mobile.presentation.waitingtime.WaitingTimeStrings

class WaitingTimeUIModelMapper(
    private val textProvider: WaitingTimeStrings
) {

    /**
     * lastUpdated is read as epoch seconds and shown relative to now at minute resolution.
     */
    fun mapLastUpdated(lastUpdated: Long): StringUIModel {
        val elapsedTime = DateUtils.getRelativeTimeSpanString(
            lastUpdated * DateUtils.SECOND_IN_MILLIS,
            System.currentTimeMillis(),
            DateUtils.MINUTE_IN_MILLIS,
            DateUtils.FORMAT_ABBREV_ALL or DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
        )

        return textProvider.lastUpdatedText(elapsedTime)
    }

    fun mapToWaitingTimes(waitingTimes: List<WaitingTime>): WaitingTimesUIModel {
        // Sorting first makes groupBy, which keeps first-seen key order, return gates in ascending
        // gateStart order.
        val waitingTimesGroupedByGate = waitingTimes
            .sortedBy { it.gateStart }
            .groupBy { it.gateStart }

        // A Boolean sort key puts General (false) first, and the stable sort keeps the other lanes
        // in their existing order.
        return WaitingTimesUIModel(
            waitingTimesGroupedByGate.map { (_, waitingTimesPerGate) ->
                waitingTimesPerGate
                    // general lane first
                    .sortedBy { it.laneType != WaitingTimeLaneType.General }
                    .toWaitingTimeGate()

            }.toImmutableList()
        )
    }

    /**
     * Returns null for an empty list or when the first record has no timestamp; later records are
     * ignored.
     */
    fun mapLastUpdated(waitingTimes: List<WaitingTime>): StringUIModel? =
        waitingTimes.firstOrNull()?.lastUpdated?.let(::mapLastUpdated)


    private fun List<WaitingTime>.toWaitingTimeGate(): WaitingTimeGateUIModel {
        // Both bounds come from the first record only.
        val start = firstOrNull()?.gateStart.orEmpty()
        val end = firstOrNull()?.gateEnd.orEmpty()

        val gateText = textProvider.gateRange(start, end)

        // Lanes with no lane type are dropped; the range text needs an open lane and both bounds,
        // otherwise the no-wait message is used.
        val waitingTimesUiModels = mapNotNull { waitingTime ->
            waitingTime.laneType?.let { laneType ->
                WaitingTimeUIModel(
                    lane = textProvider.laneLabel(laneType),
                    waitingTimeRange = if (waitingTime.isOpen && waitingTime.minWaitingTime != null && waitingTime.maxWaitingTime != null) {
                        textProvider.waitingTimeRange(
                            waitingTime.minWaitingTime.toString(),
                            waitingTime.maxWaitingTime.toString()
                        )
                    } else {
                        textProvider.noWaitTimesMessage()
                    },
                    indicator = mapIndicator(waitingTime)
                )
            }
        }

        return WaitingTimeGateUIModel(
            gateRange = gateText,
            waitingTimes = waitingTimesUiModels.toImmutableList()
        )
    }

    /**
     * Closed wins over any bounds, and an open lane with a missing bound is NotBusy. Otherwise the
     * integer mean decides: 10 and 21 give 15 (NotBusy), 10 and 23 give 16 (Moderate), 20 and 42
     * give 31 (Busy).
     */
    private fun mapIndicator(waitingTime: WaitingTime): WaitingTimeIndicator =
        if (!waitingTime.isOpen) {
            WaitingTimeIndicator.Closed
        } else {
            val minWaitingTime = waitingTime.minWaitingTime
            val maxWaitingTime = waitingTime.maxWaitingTime

            if (minWaitingTime != null && maxWaitingTime != null) {
                waitingTime.run {
                    val average = (minWaitingTime + maxWaitingTime) / 2
                    when {
                        average in 0..15 -> WaitingTimeIndicator.NotBusy
                        average in 16..30 -> WaitingTimeIndicator.Moderate
                        else -> WaitingTimeIndicator.Busy
                    }
                }
            } else {
                WaitingTimeIndicator.NotBusy
            }
        }
}
