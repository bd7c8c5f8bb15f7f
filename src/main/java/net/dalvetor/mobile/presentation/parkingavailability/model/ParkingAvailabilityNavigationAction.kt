package net.dalvetor.mobile.presentation.parkingavailability.model

/**
 * Where the parking availability screen sends the user: the terminal map or the booking site.
 */
sealed class ParkingAvailabilityNavigationAction {
    data object OpenMap : ParkingAvailabilityNavigationAction()

    data class OpenUrl(val url: String) : ParkingAvailabilityNavigationAction()
}
