/*
 * Holds the parking availability destination's content as one shared lambda typed to match
 * composable()'s content parameter. It ignores the back stack entry and shows
 * ParkingAvailabilityScreen.
 */
package net.dalvetor.mobile.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

import net.dalvetor.mobile.parkingavailability.composable.ParkingAvailabilityScreen

object ParkingAvailabilityNavSingletons {
    val parkingAvailabilityComposable: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
        {
            ParkingAvailabilityScreen()
        }
}
