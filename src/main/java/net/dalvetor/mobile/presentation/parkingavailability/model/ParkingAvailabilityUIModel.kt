package net.dalvetor.mobile.presentation.parkingavailability.model

import com.jalsanix.utility.utils.android.locale.model.StringUIModel
import n7.ChildList

/**
 * parkingZones are ordered by category priority. lastUpdated shows "-" when there are no lots.
 */
data class ParkingAvailabilityUIModel(
    val parkingZones: ChildList<ParkingZoneUIModel>,
    val lastUpdated: StringUIModel
)
