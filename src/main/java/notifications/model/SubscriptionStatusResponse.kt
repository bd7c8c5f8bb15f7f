/*
 * Carries one subscription's identifier, language and enabled flag; all three JSON keys are
 * required, having no defaults.
 */
package notifications.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SubscriptionStatusResponse(
    @SerialName("identifier")
    val id: String,
    @SerialName("language")
    val language: String,
    @SerialName("enabled")
    val enabled: Boolean,
)
