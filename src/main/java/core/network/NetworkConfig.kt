package core.network

/**
 * Settings taken from the DAP config.
 * Plain value holder. Equality, copy and toString come from data class semantics.
 */
public data class NetworkConfig(
    val baseUrl: String,
    val apiKey: String,
    val apiVersion: String,
    val clientVersion: String
)
