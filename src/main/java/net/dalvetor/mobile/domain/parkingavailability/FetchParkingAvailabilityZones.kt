/*
 * Builds parking zones from lots and rates fetched concurrently: lots are ordered by category
 * priority and grouped into one zone per category. Inside each zone they are reordered by a fixed
 * ranking of lot ids, and each lot is given the rate that shares its id.
 */
package net.dalvetor.mobile.domain.parkingavailability

import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import net.dalvetor.mobile.domain.parkingavailability.model.ParkingLot
import net.dalvetor.mobile.domain.parkingavailability.model.ParkingRate
import net.dalvetor.mobile.domain.parkingavailability.model.ParkingZone
import kotlin.comparisons.compareValues

class FetchParkingAvailabilityZones(private val repository: ParkingRepository) {
    /**
     * Both fetches start before either is awaited, so they run in parallel; if one throws,
     * coroutineScope cancels the other and rethrows.
     */
    suspend fun fetchZones() = coroutineScope {
        val allLots = async { repository.fetchLots() }
        val allRates = async { repository.fetchRates() }

        val lots = allLots.await()
        val rates = allRates.await()

        // groupBy keeps keys in first-seen order, so sorting first makes zones follow category
        // priority; for example, lots with priorities 2 and 1 yield the priority-1 zone first.
        val groupedLots = lots
            .sortedWith(ParkingLotCategoryComparator())
            .groupBy { it.category }

        groupedLots.map { (category, lots) ->
            ParkingZone(
                category = category,
                parkingLot = lots.sortLots().map { lot ->
                    lot.copy(rate = rates.findLotRate(lot))
                }
            )
        }
    }

    private fun List<ParkingLot>.sortLots() = sortedWith(ParkingLotIdComparator())

    /**
     * Takes the first rate with a matching id; a lot with no matching rate gets a null rate.
     */
    private fun List<ParkingRate>.findLotRate(lot: ParkingLot) =
        find { it.id == lot.id }?.rate

    private class ParkingLotCategoryComparator : Comparator<ParkingLot> {
        override fun compare(a: ParkingLot, b: ParkingLot) =
            compareValues(a.category.priority, b.category.priority)
    }

    /**
     * sortedWith is stable, so lots with equal rank, such as several unlisted ids, keep their
     * incoming order.
     */
    private class ParkingLotIdComparator : Comparator<ParkingLot> {
        override fun compare(a: ParkingLot, b: ParkingLot) =
            compareValues(a.id.idRank(), b.id.idRank())

        private fun String.idRank() = when (this) {
            "parking-garage-a" -> 1
            "parking-garage-b" -> 2
            "terminal-top-parking" -> 3
            "parking-garage-c" -> 4
            "valet-parking-a" -> 5
            "valet-parking-b" -> 6
            "valet-parking-c" -> 7
            "surface-lot-1" -> 8
            "surface-lot-2" -> 9
            "surface-lot-3" -> 10
            "north-park-place" -> 11
            "south-park-place" -> 12
            "west-park-place" -> 13
            "north-cell-phone-lot" -> 14
            "south-cell-phone-lot" -> 15
            "hotel-guest-parking-self" -> 16
            "hotel-guest-parking-valet" -> 17
            // Unlisted elements fall through and are placed at the end
            else -> Integer.MAX_VALUE
        }
    }
}
