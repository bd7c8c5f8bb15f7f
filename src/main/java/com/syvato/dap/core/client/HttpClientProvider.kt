/*
 * Wraps a client from HttpClientFactory with shared defaults and hands out one client per
 * provider, built on the first getClient call. The extra configuration turns on expectSuccess and
 * then installs four plugins in order. First comes a default request carrying the base URL and API
 * headers from NetworkConfig. Then come a response validator that logs failures and rethrows them
 * through mapError, and JSON content negotiation. Last is full logging routed to SharedKtorLogger.
 */
package com.syvato.dap.core.client

import co.touchlab.kermit.Logger
import com.syvato.dap.core.model.NetworkError
import core.network.NetworkConfig
import io.ktor.client.HttpClient
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logging
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import java.io.IOException

/**
 * Used to configure the base behaviour of the API client:
 * - Configuration (target url, api key etc.)
 * - Plugins
 * - Error mapping
 * - Logging
 *
 */
class HttpClientProvider(
    private val networkConfig: NetworkConfig,
    private val httpClientCreator: HttpClientFactory
) {
    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls to getClient still build a
     * single client.
     */
    private val clientLazy = lazy {
        httpClientCreator
            .createClient()
            .config {
                // Makes non-2xx responses throw, and those exceptions reach the validator's
                // handler below.
                expectSuccess = true
                installPlugins()
            }
    }

    /**
     * Returns the configured client, created on first use.
     **/
    fun getClient(): HttpClient = clientLazy.value

    private fun HttpClientConfig<*>.installPlugins() {
        installDefaultRequest()
        installErrorMapping()
        installContentNegotiation()
        installLogging()
    }

    private fun HttpClientConfig<*>.installDefaultRequest() {
        defaultRequest {
            url(networkConfig.baseUrl)
            headers.append("Api-Key", networkConfig.apiKey)
            headers.append("Api-Version", networkConfig.apiVersion)
            headers.append("Client-Version", networkConfig.clientVersion)
        }
    }

    private fun HttpClientConfig<*>.installErrorMapping() {
        HttpResponseValidator {
            // Receives exceptions raised while executing a request, including the status errors
            // that expectSuccess produces.
            handleResponseExceptionWithRequest { exception, _ ->
                Logger.e("An API error occurred", exception)
                throw mapError(exception)
            }
        }
    }

    private fun HttpClientConfig<*>.installContentNegotiation() {
        install(ContentNegotiation) {
            json(
                Json {
                    prettyPrint = true
                    isLenient = true
                    // Unknown response fields are skipped, so extra server fields do not make
                    // decoding fail.
                    ignoreUnknownKeys = true
                }
            )
        }
    }

    private fun HttpClientConfig<*>.installLogging() {
        install(Logging) {
            logger = SharedKtorLogger()
            // ALL logs headers and bodies; only Api-Key is masked, while the version headers are
            // logged as sent.
            level = LogLevel.ALL
            // Keep the API key out of the logged request headers
            sanitizeHeader { header -> header.equals("Api-Key", ignoreCase = true) }
        }
    }

    // I/O failures surface as NetworkError, everything else passes through unchanged.
    private fun mapError(throwable: Throwable): Throwable {
        return when (throwable) {
            is IOException -> NetworkError
            else -> throwable
        }
    }
}
