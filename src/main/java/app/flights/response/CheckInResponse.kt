/*
 * Describes check-in timing and location data decoded by kotlinx.serialization. Its JSON keys
 * spelled "checkin" map to camel-cased "checkIn" properties, and only checkInLocation is non-null.
 */
package app.flights.response

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.example.dap.shared.flights.data.model.response.CheckInResponse")
data class CheckInResponse(
    @SerialName("checkinBeginTimestamp")
    val checkInBeginTimestamp: Long?,
    @SerialName("checkinEndTimestamp")
    val checkInEndTimestamp: Long?,
    @SerialName("checkinLocation")
    val checkInLocation: String,
    @SerialName("additionalInfo")
    val additionalInfo: String?
) {
    companion object
}
