/*
 * Describes one lane's waiting-time reading under Gson field names: a start and end gate, each
 * with its numbers, a minimum, maximum and single wait value, an update time and whether the lane
 * is open.
 */
package net.dalvetor.mobile.data.waitingtimes.model

import com.google.gson.annotations.SerializedName

data class WaitingTime(
    @field:SerializedName("id") val id: String,
    @field:SerializedName("laneType") val laneType: String?,
    @field:SerializedName("lastUpdated") val lastUpdated: Long?,
    @field:SerializedName("gateStart") val gateStart: String?,
    @field:SerializedName("gateStartNumbers") val gateStartNumbers: String?,
    @field:SerializedName("gateEnd") val gateEnd: String?,
    @field:SerializedName("gateEndNumbers") val gateEndNumbers: String?,
    @field:SerializedName("minWaitingTime") val minWaitingTime: Int?,
    @field:SerializedName("maxWaitingTime") val maxWaitingTime: Int?,
    @field:SerializedName("waitingTime") val waitingTime: Int?,
    @field:SerializedName("isOpen") val isOpen: Boolean,
) {
    /**
     * The empty companion lets extension members be declared on WaitingTime.Companion.
     */
    companion object
}
