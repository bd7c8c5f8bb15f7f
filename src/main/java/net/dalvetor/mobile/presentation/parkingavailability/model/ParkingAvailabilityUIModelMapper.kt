/*
 * Turns domain parking zones into the screen model and takes all display text from the
 * TextProvider. toUIModel builds the last-updated label and sorts the zones by category priority.
 * It then maps each zone, and each lot within it, through the private helpers, and mapRate formats
 * the prices.
 */
package net.dalvetor.mobile.presentation.parkingavailability.model

import com.jalsanix.utility.utils.android.locale.model.StringUIModel
import java.text.DecimalFormat
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import kotlinx.collections.immutable.toImmutableList
import net.dalvetor.mobile.domain.parkingavailability.model.ParkingAvailabilityTerminal
import net.dalvetor.mobile.domain.parkingavailability.model.ParkingLot
import net.dalvetor.mobile.domain.parkingavailability.model.ParkingLotCategory
import net.dalvetor.mobile.domain.parkingavailability.model.ParkingZone
import net.dalvetor.mobile.presentation.parkingavailability.TextProvider

class ParkingAvailabilityUIModelMapper(private val textProvider: TextProvider) {
    fun toUIModel(zones: List<ParkingZone>): ParkingAvailabilityUIModel {
        // Uses only the first lot's timestamp, taken in input zone order before sorting. No zones
        // or no lots gives "-". The value is read as epoch seconds.
        val firstLastUpdated = zones.flatMap { it.parkingLot }.map { it.lastUpdatedTimestamp }.firstOrNull()
        // Twelve-hour time with an AM/PM marker in the device zone; for example, 14:05 local time
        // becomes 02:05 plus the marker.
        val formatter = DateTimeFormatter.ofPattern("hh:mma").withZone(ZoneId.systemDefault())

        val lastUpdated = if (firstLastUpdated != null) {
            val updatedTime = formatter.format(Instant.ofEpochSecond(firstLastUpdated))
            textProvider.lastUpdatedText(updatedTime) ?: textProvider.lastUpdatedText("-")
        } else {
            textProvider.lastUpdatedText("-")
        }

        return ParkingAvailabilityUIModel(
            lastUpdated = lastUpdated,
            parkingZones = zones.sortedBy { it.category.priority }.map(::mapParkingZone).toImmutableList()
        )
    }

    private fun mapParkingZone(zone: ParkingZone): ParkingZoneUIModel {
        return ParkingZoneUIModel(
            title = when (zone.category) {
                ParkingLotCategory.Garage -> textProvider.garageTitle()
                ParkingLotCategory.Valet -> textProvider.valetTitle()
                ParkingLotCategory.Surface -> textProvider.surfaceTitle()
                ParkingLotCategory.HotelGuest -> textProvider.hotelGuestTitle()
                ParkingLotCategory.Economy -> textProvider.economyTitle()
                ParkingLotCategory.CellPhone -> textProvider.cellPhoneTitle()

                else -> null
            },
            locations = zone.parkingLot.map(::mapParkingLocation).toImmutableList()
        )
    }

    private fun mapParkingLocation(parkingLocation: ParkingLot): ParkingAvailabilityLocationUIModel {
        return ParkingAvailabilityLocationUIModel(
            name = StringUIModel.Raw(parkingLocation.name),
            status = parkingLocation.status,
            terminal = when (parkingLocation.terminalId?.lowercase()) {
                "a" -> ParkingAvailabilityTerminal.TerminalA
                "b" -> ParkingAvailabilityTerminal.TerminalB
                "c" -> ParkingAvailabilityTerminal.TerminalC
                else -> null
            },
            rate = mapRate(parkingLocation.rate),
            showEvCharging = parkingLocation.attributes.hasEv
        )
    }

    /**
     * Examples: null gives "-"; 0, negative values and NaN give the free text; 2.5 gives "2.5",
     * 3.456 gives "3.46" and 4.0 gives "4".
     */
    private fun mapRate(value: Double?): StringUIModel = when {
        value == null -> StringUIModel.Raw("-")
        !(value > 0) -> textProvider.freeRateText()
        else -> textProvider.rateText(DecimalFormat("#.##").format(value))
    } ?: StringUIModel.Raw("-")

    companion object
}
