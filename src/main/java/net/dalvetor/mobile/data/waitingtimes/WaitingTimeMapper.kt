/*
 * Converts waiting times between the network response, the domain WaitingTime and the stored
 * data-layer WaitingTime. Responses become domain objects through mapResponse, domain objects
 * become stored rows through mapToModel, and rows come back through mapToWaitingTime. The mapper
 * keeps no state between calls.
 */
package net.dalvetor.mobile.data.waitingtimes

import com.jalsanix.lunr.Response
import net.dalvetor.mobile.data.waitingtimes.model.WaitingTimeListResponse
import net.dalvetor.mobile.data.waitingtimes.model.WaitingTimeResponse
import net.dalvetor.mobile.domain.waittime.model.WaitingTime
import net.dalvetor.mobile.domain.waittime.model.WaitingTimeLaneType
import kotlin.time.Duration.Companion.minutes

class WaitingTimeMapper {

    /**
     * Stores the lane type as the enum constant's name, or null when it is null; every other field
     * copies across unchanged.
     */
    fun mapToModel(waitingTime: net.dalvetor.mobile.domain.waittime.model.WaitingTime) =
        net.dalvetor.mobile.data.waitingtimes.model.WaitingTime(
            id = waitingTime.id,
            laneType = waitingTime.laneType?.name,
            lastUpdated = waitingTime.lastUpdated,
            gateStart = waitingTime.gateStart,
            gateStartNumbers = waitingTime.gateStartNumbers,
            gateEnd = waitingTime.gateEnd,
            gateEndNumbers = waitingTime.gateEndNumbers,
            minWaitingTime = waitingTime.minWaitingTime,
            maxWaitingTime = waitingTime.maxWaitingTime,
            waitingTime = waitingTime.waitingTime,
            isOpen = waitingTime.isOpen
        )

    fun mapToWaitingTime(item: net.dalvetor.mobile.data.waitingtimes.model.WaitingTime) =
        net.dalvetor.mobile.domain.waittime.model.WaitingTime(
            id = item.id,
            laneType = WaitingTimeLaneType.entries.firstOrNull {
                // Names are compared ignoring case, so a stored "PRECHECK" still matches PreCheck;
                // a null or unknown name matches nothing and falls back to General, so a null lane
                // type saved by mapToModel comes back as General.
                it.name.equals(item.laneType, ignoreCase = true)
            } ?: WaitingTimeLaneType.General,
            lastUpdated = item.lastUpdated,
            gateStart = item.gateStart,
            gateStartNumbers = item.gateStartNumbers,
            gateEnd = item.gateEnd,
            gateEndNumbers = item.gateEndNumbers,
            minWaitingTime = item.minWaitingTime,
            maxWaitingTime = item.maxWaitingTime,
            waitingTime = item.waitingTime,
            isOpen = item.isOpen
        )

    fun mapResponse(response: Response<WaitingTimeListResponse>): List<WaitingTime> {
        val data = response.data
        val waitTimes = data?.waitTimes
        // A missing data object or a null waitTimes list gives an empty list rather than an error,
        // and mapNotNull drops null entries.
        if (waitTimes != null) {
            return waitTimes.mapNotNull(::parseWaitingTimeResponse)
        }

        return emptyList()
    }

    /**
     * A null entry returns null. Only the exact lowercase strings "general" and "precheck" set a
     * lane type; any other lane leaves it null. Gate numbers keep only digits, so a minGate of
     * "A12" gives "12". Seconds are divided by 60 and truncated to whole minutes, so 150 seconds
     * becomes 2.
     */
    private fun parseWaitingTimeResponse(response: WaitingTimeResponse?): WaitingTime? {
        return response?.run {
            WaitingTime(
                id = id,
                laneType = when (lane) {
                    "general" -> WaitingTimeLaneType.General
                    "precheck" -> WaitingTimeLaneType.PreCheck
                    else -> null
                },
                lastUpdated = lastUpdatedTimestamp,
                gateStartNumbers = attributes.minGate?.filter { it.isDigit() },
                gateEndNumbers = attributes.maxGate?.filter { it.isDigit() },
                gateStart = attributes.minGate,
                gateEnd = attributes.maxGate,
                minWaitingTime = minWaitSeconds?.let { (it / 1.minutes.inWholeSeconds).toInt() },
                maxWaitingTime = maxWaitSeconds?.let { (it / 1.minutes.inWholeSeconds).toInt() },
                waitingTime = waitSeconds?.let { (it / 1.minutes.inWholeSeconds).toInt() },
                isOpen = isOpen,
            )
        }
    }
}
