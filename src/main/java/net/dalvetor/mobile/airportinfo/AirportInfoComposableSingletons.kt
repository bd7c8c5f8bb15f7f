package net.dalvetor.mobile.airportinfo

import androidx.compose.runtime.Composable

/**
 * Keeps one shared lambda instance, used as content by AirportInfoFragment.
 */
object AirportInfoComposableSingletons {

    // Screen content shown by AirportInfoFragment
    val lambda: @Composable () -> Unit = {
        AirportInfoScreen()
    }
}
