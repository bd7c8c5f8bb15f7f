/*
 * IOException holding the HTTP status of a failed call; the Response constructor resolves the
 * status from the code and appends body or message text.
 */
package com.jalsanix.utility.utils.network

import java.io.IOException

import okhttp3.Response

class HttpStatusException(
  val status: HttpStatus,
  override val cause: Throwable? = null,
  override val message: String? = "Network call returned HTTP status code ${status.print()}"
) : IOException() {

  constructor(
    response: Response,
    status: HttpStatus = HttpStatus.valueOf(response.code)
  ) : this(
    status,
    message = "Network call returned HTTP status code ${status.print()} with message:\n${
      getErrorMessage(response)
    }"
  )

  companion object {
    private fun getErrorMessage(response: Response): String? {
      return try {
        // Prefers the full body text; a missing body or a failed read falls back to the status
        // message, and a blank message becomes null.
        response.body?.string() ?: response.message.ifBlank { null }
      } catch (e: Throwable) {
        response.message.ifBlank { null }
      }
    }
  }
}
