/*
 * Holds the optional lowest and highest gate labels nested in a lane entry's attributes.
 */
package net.dalvetor.mobile.data.waitingtimes.model

import com.google.gson.annotations.SerializedName

data class WaitingTimesAttributes(
    @field:SerializedName("minGate") val minGate: String? = null,
    @field:SerializedName("maxGate") val maxGate: String? = null,
)
