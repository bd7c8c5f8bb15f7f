package net.dalvetor.mobile.data.waitingtimes.model

import u4.c_2

/**
 * Only id and isOpen are non-null; other values may be absent.
 */
data class WaitingTime(
    @field:c_2("id") val id: String,
    @field:c_2("laneType") val laneType: String?,
    @field:c_2("lastUpdated") val lastUpdated: Long?,
    @field:c_2("gateStart") val gateStart: String?,
    @field:c_2("gateStartNumbers") val gateStartNumbers: String?,
    @field:c_2("gateEnd") val gateEnd: String?,
    @field:c_2("gateEndNumbers") val gateEndNumbers: String?,
    @field:c_2("minWaitingTime") val minWaitingTime: Int?,
    @field:c_2("maxWaitingTime") val maxWaitingTime: Int?,
    @field:c_2("waitingTime") val waitingTime: Int?,
    @field:c_2("isOpen") val isOpen: Boolean,
) {
    /**
     * Empty; exists so extensions can target WaitingTime.Companion.
     */
    companion object
}
