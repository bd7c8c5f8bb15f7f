/*
 * One category section of the screen: an optional title and its lots in input order.
 */
package net.dalvetor.mobile.presentation.parkingavailability.model

import com.jalsanix.utility.utils.android.locale.model.StringUIModel
import kotlinx.collections.immutable.ImmutableList

data class ParkingZoneUIModel(
    val title: StringUIModel?,
    val locations: ImmutableList<ParkingAvailabilityLocationUIModel>
)
