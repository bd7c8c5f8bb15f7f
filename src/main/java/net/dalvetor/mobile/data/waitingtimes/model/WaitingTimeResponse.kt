/*
 * Maps one lane entry as Gson reads it, with waits counted in seconds and gate bounds nested under
 * attributes; name, open and close times, remark and displayability are private.
 */
package net.dalvetor.mobile.data.waitingtimes.model

import com.google.gson.annotations.SerializedName

/**
 * Not every parameter has a default, so there is no no-argument constructor, and Gson may skip
 * these defaults and leave absent fields null, false or 0.
 */
data class WaitingTimeResponse(
    @field:SerializedName("id") val id: String,
    @field:SerializedName("lane") val lane: String,
    @field:SerializedName("name") private val name: String,
    @field:SerializedName("openTime") private val openTime: String? = null,
    @field:SerializedName("closeTime") private val closeTime: String? = null,
    @field:SerializedName("remark") private val remark: String? = null,
    @field:SerializedName("isOpen") val isOpen: Boolean = false,
    @field:SerializedName("isDisplayable") private val isDisplayable: Boolean = false,
    @field:SerializedName("waitSeconds") val waitSeconds: Long? = null,
    @field:SerializedName("minWaitSeconds") val minWaitSeconds: Long? = null,
    @field:SerializedName("maxWaitSeconds") val maxWaitSeconds: Long? = null,
    @field:SerializedName("lastUpdatedTimestamp") val lastUpdatedTimestamp: Long = 0,
    @field:SerializedName("attributes") val attributes: WaitingTimesAttributes,
)
