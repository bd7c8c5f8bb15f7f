package app.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Names the app and its version in the User-Agent of every request.
 */
class UserAgentInterceptor(private val userAgent: String) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response =
        chain.proceed(chain.request().newBuilder().header("User-Agent", userAgent).build())
}
