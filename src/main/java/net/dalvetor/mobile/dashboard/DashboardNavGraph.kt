/*
 * Registers the dashboard navigation graph, which opens on the landing screen and can push the
 * parking availability screen. Add-flight, bookmark and search actions are passed back to the
 * caller. Parking navigation is handled here through the given NavController.
 */
package net.dalvetor.mobile.dashboard

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import net.dalvetor.mobile.navigation.Global.ParkingAvailability as ParkingAvailabilityRoute
import net.dalvetor.mobile.parkingavailability.composable.ParkingAvailabilityScreen
import net.dalvetor.mobile.presentation.dashboard.model.FlightCardUIModel

fun NavGraphBuilder.dashboardRoutes(
    onAddFlight: () -> Unit,
    onBookmark: (FlightCardUIModel) -> Unit,
    onSearchClicked: () -> Unit,
    navController: NavController
) {
    // Navigating to Dashboard shows Landing because it is the start destination.
    navigation<Dashboard>(startDestination = Dashboard.Landing) {
        composable<Dashboard.Landing> {
            DashboardScreen(
                onAddFlight = onAddFlight,
                onBookmark = onBookmark,
                onSearchClicked = onSearchClicked,
                onParkingAvailability = { navController.navigate(ParkingAvailabilityRoute) },
                modifier = Modifier.fillMaxSize(),
            )
        }

        // It has to stay in this graph for the onParkingAvailability call above to find it.
        composable<ParkingAvailabilityRoute> {
            ParkingAvailabilityScreen(modifier = Modifier.fillMaxSize())
        }
    }
}
