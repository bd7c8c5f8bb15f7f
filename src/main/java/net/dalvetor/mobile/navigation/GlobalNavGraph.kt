/*
 * Registers the parking availability destination, keyed by Global.ParkingAvailability, using the
 * shared content lambda as its screen.
 */
package net.dalvetor.mobile.navigation

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

fun NavGraphBuilder.addGlobalNavGraph() {
    composable<Global.ParkingAvailability>(
        content = ParkingAvailabilityNavSingletons.parkingAvailabilityComposable,
    )
}
