package net.dalvetor.mobile.data.waitingtimes.model

import u4.c_2

/**
 * Both gate bounds default to null, so either may be absent.
 */
data class WaitingTimesAttributes(
    @field:c_2("minGate") val minGate: String? = null,
    @field:c_2("maxGate") val maxGate: String? = null,
)
