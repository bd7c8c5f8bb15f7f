package core.network

/**
 * Settings taken from the DAP config.
 */
data class NetworkConfig(
    val apiKey: String,
    val apiVersion: String,
    val baseUrl: String,
    val clientVersion: String
)
