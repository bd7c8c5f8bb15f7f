/*
 * Builds a Koin module registering one NetworkConfig singleton, created from the container's
 * DapConfig.
 */
package app.di

import com.syvato.dap.shared.core.DapConfig
import core.network.NetworkConfig
import org.koin.core.module.Module
import org.koin.dsl.bind
import org.koin.dsl.module
import app.dap.DapSettingsFactory

val configModule: Module
    get() =
        module {
            // Created on each read of configModule and captured by its one definition.
            val factory = DapSettingsFactory()
            single<NetworkConfig> { factory.create(get<DapConfig>()) } bind NetworkConfig::class
        }

val DapSettingsFactory.configKoinModule: Module
    get() = configModule
