/*
 * Passes each request on, throws HttpStatusException (an IOException) when HttpStatus.isError
 * flags the response code, and otherwise returns the response unchanged.
 */
package com.jalsanix.utility.utils.network

import okhttp3.Interceptor
import okhttp3.Response

/**
 * Interceptor that converts erroneous [HttpStatus] codes to exception.
 */
class HttpStatusInterceptor : Interceptor {

  override fun intercept(chain: Interceptor.Chain): Response {
    val response = chain.proceed(chain.request())

    if (HttpStatus.isError(response.code)) {
      throw HttpStatusException(response)
    }

    return response
  }
}
