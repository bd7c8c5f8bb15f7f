/*
 * Screen model: zones sorted by category priority with their lots, plus one last-updated label
 * shared by all zones.
 */
package net.dalvetor.mobile.presentation.parkingavailability.model

import com.jalsanix.utility.utils.android.locale.model.StringUIModel
import kotlinx.collections.immutable.ImmutableList

data class ParkingAvailabilityUIModel(
    val parkingZones: ImmutableList<ParkingZoneUIModel>,
    val lastUpdated: StringUIModel
)
