/*
 * Builds Ktor HttpClient instances on the OkHttp engine and adds every interceptor from the Koin
 * list named "interceptors" to each OkHttp configuration.
 */
package com.syvato.dap.core.client

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import okhttp3.Interceptor
import org.koin.core.qualifier.named
import org.koin.java.KoinJavaComponent

class HttpClientFactory {
    /**
     * Koin's inject is lazy, so the list is resolved when createClient first runs, not when the
     * factory is constructed.
     */
    private val interceptors: List<Interceptor> by KoinJavaComponent.inject(List::class.java, named("interceptors"))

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
