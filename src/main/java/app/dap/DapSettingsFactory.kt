package app.dap

import com.syvato.dap.shared.core.DapConfig
import core.network.NetworkConfig

/**
 * The settings that are given from DAP will be used to create the settings in the SDK.
 */
class DapSettingsFactory {

    fun create(config: DapConfig): NetworkConfig {
        return NetworkConfig(
            apiKey = config.apiKey,
            apiVersion = config.apiVersion,
            baseUrl = config.backendUrl,
            clientVersion = config.clientVersion,
        )
    }
}
