/*
 * Forwards Ktor logging plugin messages to Kermit at verbose level under the "[Shared-Ktor]" tag.
 */
package com.syvato.dap.core.client

import co.touchlab.kermit.Logger as KermitLogger
import io.ktor.client.plugins.logging.Logger

internal class SharedKtorLogger : Logger {
    override fun log(message: String) {
        KermitLogger.v(message, null, "[Shared-Ktor]")
    }
}
