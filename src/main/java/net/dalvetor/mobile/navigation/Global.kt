/*
 * Groups the serializable route keys used by the global navigation graph.
 */
package net.dalvetor.mobile.navigation

import kotlinx.serialization.Serializable

object Global {
    @Serializable
    data object ParkingAvailability
}
