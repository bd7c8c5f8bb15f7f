/*
 * Adds a Ktor request-builder helper that appends a query parameter to the request URL.
 */
package com.syvato.dap.core.extensions

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter

object UrlExtensions {

    fun HttpRequestBuilder.addUrlParameter(key: String, value: Any?) = url {
        parameter(key, value)
    }

}
