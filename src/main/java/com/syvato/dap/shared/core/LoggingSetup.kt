package com.syvato.dap.shared.core

import logging.Logger
import logging.SegmentSorter

/**
 * Registers the "DAP" logger in debug builds
 */
internal class LoggingSetup(private val config: DapConfig) {

    fun setUp() {
        // Release builds skip registration entirely.
        if (config.buildType == DapConfig.BuildType.Debug) {
            Logger.register(SegmentSorter("DAP"))
        }
    }
}
