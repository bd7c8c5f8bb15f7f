package app.dap

import com.syvato.dap.shared.core.DapConfig
import core.network.NetworkConfig

/**
 * The settings that are given from DAP will be used to create the settings in the SDK.
 */
class DapSettingsFactory {

    /**
     * Each field reads a different single-letter DapConfig getter; keep these pairings exact when
     * editing.
     */
    fun create(config: DapConfig): NetworkConfig {
        return NetworkConfig(
            apiKey = config.c(),
            apiVersion = config.a(),
            baseUrl = config.b(),
            clientVersion = config.e(),
        )
    }
}
