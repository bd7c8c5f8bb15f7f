package net.dalvetor.mobile.airline.list

import androidx.compose.runtime.Composable

/**
 * Keeps one shared lambda instance, so every host passes identical content.
 */
object AirlineListComposableSingletons {

    // Screen content shown by AirlineListActivity
    val lambda: @Composable () -> Unit = {
        AirlineListScreen()
    }
}
