/*
 * Holds the connectivity bar composable as one shared lambda, so every caller passes the same
 * instance.
 */
package net.dalvetor.mobile.navigation

import androidx.compose.runtime.Composable

import net.dalvetor.mobile.generic.connectivity.composable.ConnectivityBar

object MainNavigationSingletons {
    val connectivityBarComposable: @Composable () -> Unit =
        {
            ConnectivityBar()
        }
}
