/*
 * Converts parking availability and rate responses into domain models. The two public methods
 * unwrap the Response's data, map each entry through a private converter and drop null entries.
 * They return an empty list when data or the inner list is missing. String codes for category and
 * status become enums, and any value not listed maps to Unknown. Lots and rates are mapped
 * independently, so a lot built here never carries a rate.
 */
package net.dalvetor.mobile.data.parkingavailability

import com.jalsanix.lunr.Response
import net.dalvetor.mobile.data.parkingavailability.model.ParkingAvailabilityAttributesResponse
import net.dalvetor.mobile.data.parkingavailability.model.ParkingAvailabilityDataResponse
import net.dalvetor.mobile.data.parkingavailability.model.ParkingAvailabilityResponse
import net.dalvetor.mobile.data.parkingavailability.model.ParkingRateResponse
import net.dalvetor.mobile.data.parkingavailability.model.ParkingRatesDataResponse
import net.dalvetor.mobile.domain.parkingavailability.model.ParkingLot
import net.dalvetor.mobile.domain.parkingavailability.model.ParkingLotAttributes
import net.dalvetor.mobile.domain.parkingavailability.model.ParkingLotCategory
import net.dalvetor.mobile.domain.parkingavailability.model.ParkingLotStatus
import net.dalvetor.mobile.domain.parkingavailability.model.ParkingRate

class ParkingAvailabilityMapper {
    private fun toAttributes(response: ParkingAvailabilityAttributesResponse): ParkingLotAttributes {
        return ParkingLotAttributes(
            hasEv = response.hasEv
        )
    }

    /**
     * The match is exact and case-sensitive, so "Garage" or " garage" falls through to Unknown
     * rather than Garage.
     */
    private fun toCategory(category: String): ParkingLotCategory {
        return when (category) {
            "economy" -> ParkingLotCategory.Economy
            "surface" -> ParkingLotCategory.Surface
            "garage" -> ParkingLotCategory.Garage
            "cell_phone" -> ParkingLotCategory.CellPhone
            "hotel" -> ParkingLotCategory.HotelGuest
            "valet" -> ParkingLotCategory.Valet
            else -> ParkingLotCategory.Unknown
        }
    }

    /**
     * A null or unrecognised status, for example "limited", both yield Unknown, so callers cannot
     * tell a missing status from an unexpected one.
     */
    private fun toStatus(status: String?): ParkingLotStatus {
        return when (status) {
            "closed" -> ParkingLotStatus.Closed
            "full" -> ParkingLotStatus.Full
            "open" -> ParkingLotStatus.Open
            else -> ParkingLotStatus.Unknown
        }
    }

    /**
     * Returning null for a null entry lets mapParkingLots discard it through mapNotNull instead of
     * failing.
     */
    private fun toParkingLot(response: ParkingAvailabilityResponse?): ParkingLot? {
        if (response == null) return null

        // rate stays null here: rates come from their own endpoint.
        return ParkingLot(
            id = response.id,
            name = response.name,
            category = toCategory(response.category),
            attributes = response.attributes.let { toAttributes(it) },
            tier = response.tier,

            status = toStatus(response.status),
            available = response.available,
            occupied = response.occupied,
            total = response.total,
            rate = null,
            terminalId = response.terminalId,
            terminalName = response.terminalName,
            lastUpdatedTimestamp = response.lastUpdatedTimestamp
        )
    }

    /**
     * Copies fields one to one; category stays a raw string here, unlike lots, where it is
     * converted to an enum.
     */
    private fun toParkingRate(response: ParkingRateResponse?): ParkingRate? {
        if (response == null) return null

        return ParkingRate(
            id = response.id,
            name = response.name,
            category = response.category,
            tier = response.tier,
            rate = response.rate,
            lastUpdatedTimestamp = response.lastUpdatedTimestamp
        )
    }

    /**
     * For example, a list of [lotA, null, lotB] yields two lots, and a response with null data or
     * a null list yields an empty list instead of null.
     */
    fun mapParkingLots(response: Response<ParkingAvailabilityDataResponse>): List<ParkingLot> {
        return response.data?.parkingAvailability
                ?.mapNotNull(::toParkingLot) ?: emptyList()
    }

    /**
     * Uses the same null handling as mapParkingLots: null entries are skipped and missing data
     * gives an empty list.
     */
    fun mapParkingRates(response: Response<ParkingRatesDataResponse>): List<ParkingRate> {
        return response.data?.rates
            ?.mapNotNull(::toParkingRate) ?: emptyList()
    }

    companion object
}
