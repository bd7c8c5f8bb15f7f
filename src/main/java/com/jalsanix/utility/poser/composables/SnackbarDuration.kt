/*
 * Preset snackbar durations of four and ten seconds, plus an infinite one.
 */
package com.jalsanix.utility.poser.composables

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds

internal object SnackbarDuration {
    val Short = 4.seconds
    val Long = 10.seconds
    val Indefinite = Duration.INFINITE
}
