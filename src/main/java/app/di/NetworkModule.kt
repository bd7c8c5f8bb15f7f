/*
 * Declares network definitions in a Koin module. HttpClientFactory is rebuilt on every lookup, and
 * AirportCacheSource is built once. HttpClientProvider is a single that combines the resolved
 * NetworkConfig with an HttpClientFactory. Both client lambdas draw on one DapClientFactory
 * created when the module is declared.
 */
package app.di

import settings.AirportCacheSource
import com.syvato.dap.core.client.HttpClientFactory
import com.syvato.dap.core.client.HttpClientProvider
import core.network.NetworkConfig
import dap.client.DapClientFactory
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.bind
import org.koin.dsl.module

internal class NetworkModule {

    companion object {

        private fun Module.declareNetworkModule() {
            // Both lambdas below capture this instance, so it is created once per module build,
            // not once per lookup.
            val factory = DapClientFactory()
            factory<HttpClientFactory> { factory.createFactoryClient() } bind HttpClientFactory::class
            single<AirportCacheSource> { factory.createSingletonClient() } bind AirportCacheSource::class
            // Because the provider is a single, it keeps the first HttpClientFactory it resolves,
            // even though that definition is a factory.
            single<HttpClientProvider> { createHttpClientProvider() }
        }

        private fun DapClientFactory.createFactoryClient(): HttpClientFactory {
            return createClient()
        }

        private fun DapClientFactory.createSingletonClient(): AirportCacheSource {
            return createSettings()
        }

        private fun Scope.createHttpClientProvider(): HttpClientProvider {
            return HttpClientProvider(
                networkConfig = get<NetworkConfig>(),
                httpClientCreator = get<HttpClientFactory>(),
            )
        }

        fun createNetworkModule(): Module = module { declareNetworkModule() }
    }
}

/**
 * The receiver is not used, and each call returns a newly built Module.
 */
internal fun DapClientFactory.networkModule(): Module {
    return NetworkModule.createNetworkModule()
}
