/*
 * Maps waiting times to UI models on the plain JVM. The input is shuffled in both checkpoint and
 * lane order to show that the mapper groups the entries by gate range, orders the groups and puts
 * the general lane first within each.
 */
package net.dalvetor.mobile.presentation.waitingtime.model

import com.jalsanix.utility.utils.android.locale.model.StringUIModel
import net.dalvetor.mobile.R
import net.dalvetor.mobile.domain.waittime.model.WaitingTime
import net.dalvetor.mobile.domain.waittime.model.WaitingTimeLaneType
import net.dalvetor.mobile.waittime.WaitingTimeTextProvider
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The waiting times per checkpoint: one group per gate range, in gate order, the general lane
 * first, each lane with its range text and how busy it is.
 */
class WaitingTimeUIModelMapperTest {
    private val mapper = WaitingTimeUIModelMapper(WaitingTimeTextProvider())

    /**
     * Builds a WaitingTime positionally. Every entry gets the same fixed timestamp, and the gates
     * pair fills the start and end gate fields.
     */
    private fun waitingTime(id: String, lane: WaitingTimeLaneType, gates: Pair<String, String>, min: Int, max: Int, open: Boolean = true) =
        WaitingTime(id, lane, 1_700_000_000L, gates.first, null, gates.second, null, min, max, null, open)

    @Test
    fun waitingTimesAreGroupedPerCheckpointWithTheGeneralLaneFirst() {
        // The input order 3, 1, 4, 2 puts the later range and the PreCheck lane first.
        val model = mapper.mapToWaitingTimes(
            listOf(
                waitingTime("3", WaitingTimeLaneType.PreCheck, "30" to "59", 2, 6),
                waitingTime("1", WaitingTimeLaneType.General, "10" to "29", 35, 45),
                waitingTime("4", WaitingTimeLaneType.General, "30" to "59", 20, 30),
                waitingTime("2", WaitingTimeLaneType.PreCheck, "10" to "29", 0, 0, open = false),
            )
        )

        // The 10–29 group comes before the 30–59 group, though the first input belongs to 30–59.
        assertEquals(
            listOf(StringUIModel.Res(R.string.waiting_time_gate_range, "10", "29"), StringUIModel.Res(R.string.waiting_time_gate_range, "30", "59")),
            model.waitingTimeGates.map { it.gateRange }
        )
        // The destructuring needs at least two groups.
        val (first, second) = model.waitingTimeGates
        assertEquals(
            listOf(StringUIModel.Res(R.string.waiting_time_lane_general), StringUIModel.Res(R.string.waiting_time_lane_precheck)),
            first.waitingTimes.map { it.lane }
        )
        // In the first group the general lane at 35–45 minutes is Busy. The closed PreCheck lane
        // is Closed whatever its 0–0 times.
        assertEquals(listOf(WaitingTimeIndicator.Busy, WaitingTimeIndicator.Closed), first.waitingTimes.map { it.indicator })
        // A closed lane shows the closed text instead of a minute range.
        assertEquals(StringUIModel.Res(R.string.waiting_time_closed), first.waitingTimes[1].waitingTimeRange)
        // In the second group, general at 20–30 minutes is Moderate and PreCheck at 2–6 is
        // NotBusy. General comes first here too, though its input came after PreCheck.
        assertEquals(listOf(WaitingTimeIndicator.Moderate, WaitingTimeIndicator.NotBusy), second.waitingTimes.map { it.indicator })
        // The range text is formatted from the minimum and maximum as strings, "20" and "30".
        assertEquals(StringUIModel.Res(R.string.waiting_time_range, "20", "30"), second.waitingTimes[0].waitingTimeRange)
    }
}
