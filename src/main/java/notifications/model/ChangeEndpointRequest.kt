package notifications.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Serialized as an object with keys "old_endpoint" and "new_endpoint"; both must be present when
 * decoding.
 */
@Serializable
data class ChangeEndpointRequest(
    /**
     * The old endpoint that will be replaced.
     */
    @SerialName("old_endpoint")
    public val oldEndpoint: String,

    /**
     * The new endpoint that will replace the old one.
     */
    @SerialName("new_endpoint")
    public val newEndpoint: String,
)
