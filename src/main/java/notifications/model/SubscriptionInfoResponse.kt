/*
 * Holds the "subscription_info" status list; an absent key decodes to an empty list.
 */
package notifications.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionInfoResponse(
    @SerialName("subscription_info")
    val subscriptionInfo: List<SubscriptionStatusResponse> = emptyList(),
)
