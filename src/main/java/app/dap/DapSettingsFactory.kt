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
            // The system property, when set, points DAP at another server (runs and tests: the local server)
            baseUrl = System.getProperty(BACKEND_URL_PROPERTY, config.backendUrl),
            clientVersion = config.clientVersion,
        )
    }

    companion object {
        const val BACKEND_URL_PROPERTY = "net.dalvetor.mobile.dap.url"
    }
}
