/*
 * One parking lot as displayed: its raw name, its status, a terminal derived from the lot's id
 * (null unless A, B or C), a formatted rate and an EV charging flag.
 */
package net.dalvetor.mobile.presentation.parkingavailability.model

import com.jalsanix.utility.utils.android.locale.model.StringUIModel
import net.dalvetor.mobile.domain.parkingavailability.model.ParkingAvailabilityTerminal
import net.dalvetor.mobile.domain.parkingavailability.model.ParkingLotStatus

data class ParkingAvailabilityLocationUIModel(
    val name: StringUIModel,
    val status: ParkingLotStatus,
    val terminal: ParkingAvailabilityTerminal?,
    val rate: StringUIModel,
    val showEvCharging: Boolean
)
