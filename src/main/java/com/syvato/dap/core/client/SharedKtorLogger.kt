package com.syvato.dap.core.client

import V5.c_2
import io.ktor.client.plugins.logging.Logger

internal class SharedKtorLogger : Logger {
    override fun log(message: String) {
        // Every message goes out with null as the second argument and the "[Shared-Ktor]" label.
        c_2.g(message, null, "[Shared-Ktor]")
    }
}
