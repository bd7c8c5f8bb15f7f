package net.dalvetor.mobile.data.waitingtimes.model

import u4.c_2

/**
 * Private properties can't be read from other classes but still count in equals, hashCode, copy
 * and toString. Omitted optional values default to null, false or 0.
 */
data class WaitingTimeResponse(
    @field:c_2("id") val id: String,
    @field:c_2("lane") val lane: String,
    @field:c_2("name") private val name: String,
    @field:c_2("openTime") private val openTime: String? = null,
    @field:c_2("closeTime") private val closeTime: String? = null,
    @field:c_2("remark") private val remark: String? = null,
    @field:c_2("isOpen") val isOpen: Boolean = false,
    @field:c_2("isDisplayable") private val isDisplayable: Boolean = false,
    @field:c_2("waitSeconds") val waitSeconds: Long? = null,
    @field:c_2("minWaitSeconds") val minWaitSeconds: Long? = null,
    @field:c_2("maxWaitSeconds") val maxWaitSeconds: Long? = null,
    @field:c_2("lastUpdatedTimestamp") val lastUpdatedTimestamp: Long = 0,
    @field:c_2("attributes") val attributes: WaitingTimesAttributes,
)
