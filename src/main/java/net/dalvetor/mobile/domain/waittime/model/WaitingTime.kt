/*
 * Wait-time record for one lane; every field except id and isOpen is nullable, so readers must
 * handle absent values.
 */
package net.dalvetor.mobile.domain.waittime.model

data class WaitingTime(
    val id: String,
    val laneType: WaitingTimeLaneType?,
    val lastUpdated: Long?,
    val gateStart: String?,
    val gateStartNumbers: String?,
    val gateEnd: String?,
    val gateEndNumbers: String?,
    val minWaitingTime: Int?,
    val maxWaitingTime: Int?,
    val waitingTime: Int?,
    val isOpen: Boolean
)
