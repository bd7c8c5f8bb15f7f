package net.dalvetor.mobile.data.waitingtimes.model

import u4.c_2

/**
 * waitTimes is non-null but may be empty.
 */
data class WaitingTimeListResponse(
    @field:c_2("wait_times") val waitTimes: List<WaitingTimeResponse>,
)
