/*
 * Wraps the subscription HTTP calls, taking a client from the provider on each call. register
 * sends a JSON body to subscriptions/endpoint. update, fetch and delete address
 * subscriptions/{token}/{type}/{id} and add the language, platform and payloadType parameters.
 * Only fetch returns the response, with success checks turned off, so its caller reads the status.
 */
package com.syvato.dap.shared.notifications.data

import com.syvato.dap.core.client.HttpClientProvider
import com.syvato.dap.core.extensions.UrlExtensions
import io.ktor.client.plugins.expectSuccess
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.contentType
import notifications.model.ChangeEndpointRequest

class SubscriptionClient(
    private val clientProvider: HttpClientProvider
) {

    suspend fun register(request: ChangeEndpointRequest?, platform: String) {
        clientProvider.getClient().put {
            url("subscriptions/endpoint")
            // The with block brings addUrlParameter from UrlExtensions into scope inside the
            // request builder.
            with(UrlExtensions) {
                contentType(ContentType.Application.Json)

                // A null request is sent as empty content
                setBody(request)

                addUrlParameter("platform", platform)
            }
        }
    }

    suspend fun update(
        token: String,
        type: String,
        id: String?,
        language: String,
        platform: String,
        payloadType: String
    ) {
        // A null id leaves a trailing slash, for example token abc and type flight give
        // subscriptions/abc/flight/.
        clientProvider.getClient().put("subscriptions/$token/$type/${id ?: ""}") {
            with(UrlExtensions) {
                addUrlParameter("language", language)
                addUrlParameter("platform", platform)
                addUrlParameter("payloadType", payloadType)
            }
        }
    }

    /**
     * Here id is the last parameter, while update and delete take it third. Named arguments help
     * keep callers from mixing up the string values.
     */
    suspend fun fetch(
        token: String,
        type: String,
        language: String,
        platform: String,
        payloadType: String,
        id: String?
    ): HttpResponse =
        clientProvider.getClient().get("subscriptions/$token/$type/${id ?: ""}") {
            // With expectSuccess off, Ktor returns non-2xx responses to the caller instead of
            // throwing.
            expectSuccess = false

            with(UrlExtensions) {
                addUrlParameter("language", language)
                addUrlParameter("platform", platform)
                addUrlParameter("payloadType", payloadType)
            }
        }


    suspend fun delete(
        token: String,
        type: String,
        id: String?,
        language: String,
        platform: String,
        payloadType: String,
    ) {
        // With expectSuccess left at the client's setting, a failed delete can throw.
        clientProvider.getClient().delete("subscriptions/$token/$type/${id ?: ""}") {
            with(UrlExtensions) {
                addUrlParameter("language", language)
                addUrlParameter("platform", platform)
                addUrlParameter("payloadType", payloadType)
            }
        }
    }
}
