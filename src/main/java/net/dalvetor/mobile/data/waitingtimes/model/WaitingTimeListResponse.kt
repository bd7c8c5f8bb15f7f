/*
 * Wraps the list of lane entries that Gson reads from the wait_times key.
 */
package net.dalvetor.mobile.data.waitingtimes.model

import com.google.gson.annotations.SerializedName

data class WaitingTimeListResponse(
    @field:SerializedName("wait_times") val waitTimes: List<WaitingTimeResponse>,
)
