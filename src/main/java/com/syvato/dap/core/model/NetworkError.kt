package com.syvato.dap.core.model

import java.io.IOException

/**
 * What the flight API client throws when a request fails on the way (no connection, timeout).
 */
object NetworkError : IOException("Network error") {
    private fun readResolve(): Any = NetworkError
}
