package com.syvato.dap.core.client

import Ta.a_2
import ab.b_2
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import okhttp3.Interceptor

class HttpClientFactory {
    private val interceptors: List<Interceptor> by b_2.e(List::class.java, a_2.b("interceptors"))

    /**
     * Each call builds a new client; interceptors are added in list order on every build.
     */
    fun createClient(): HttpClient = HttpClient(OkHttp) {
        engine {
            config {
                interceptors.forEach {
                    addInterceptor(it)
                }
            }
        }
    }
}
