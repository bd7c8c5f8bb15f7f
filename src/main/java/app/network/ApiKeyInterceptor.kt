package app.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the app's API key with every request to the REST API.
 */
class ApiKeyInterceptor(private val apiKey: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header(HEADER, apiKey).build())

    companion object {
        const val HEADER = "x-api-key"
    }
}
