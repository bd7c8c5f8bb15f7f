/*
 * Sealed choices of retry back-off: none, one fixed interval, or an initial interval plus an
 * increment.
 */
package com.jalsanix.utility.utils.retry.model

import kotlin.time.Duration

sealed class BackOffStrategy {
    data object None : BackOffStrategy()

    data class StaticInterval(val interval: Duration) : BackOffStrategy()

    data class IncrementalInterval(val initial: Duration, val increment: Duration) : BackOffStrategy()
}
