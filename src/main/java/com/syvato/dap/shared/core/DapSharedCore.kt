package com.syvato.dap.shared.core

/**
 * The shared DAP core of one container, built from the app's [DapConfig]; debug builds log under "DAP".
 */
class DapSharedCore(val dapConfig: DapConfig) {
    init {
        LoggingSetup(dapConfig).setUp()
    }
}
