/*
 * Resolves the stored parking record into a full location object. It joins the record against the
 * parking area list and emits each result wrapped in an Optional, so an unresolved record arrives
 * as an empty value instead of null.
 */
package parking

import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables
import java.util.Optional
import parkingdata.ParkingRepository
import parkingdata.ParkingStorage
import net.dalvetor.mobile.domain.contentful.parking.model.CarParkingArea
import net.dalvetor.mobile.domain.contentful.parking.model.CarParkingLocation
import net.dalvetor.mobile.domain.contentful.parking.model.ParkingData

class ParkingLocationObserver (
    private val parkingStorage: ParkingStorage,
    private val parkingRepository: ParkingRepository
) {

    /**
     * combineLatest waits for both sources. The areas Single emits once, so every later storage
     * emission is resolved against that same list. An error from either source ends the stream.
     */
    fun observeParkingLocation(): Observable<Optional<CarParkingLocation>> =
        Observables.combineLatest(parkingStorage.observeParking(), parkingRepository.getAreas().toObservable())
            .map(::findParkingLocation)

    private fun findParkingLocation(
        data: Pair<ParkingData, List<CarParkingArea>>
    ): Optional<CarParkingLocation> {
        val (parkingData, areas) = data

        // Only a missing area yields an empty Optional. If levelId has no match, level, section
        // and row are all null, but a location with the area and name is still emitted.
        val parkingLocation = areas.find { it.id == parkingData.areaId }?.let { area ->
            val level = area.levels.find { it.id == parkingData.levelId }
            // Sections are matched by their locationIdentifier against the stored locationId,
            // mirroring how SaveParkingLocation writes it.
            val section = level?.sections?.find { it.locationIdentifier == parkingData.locationId }
            val row = section?.rows?.find { it.rowId == parkingData.rowId }
            CarParkingLocation(area, level, section, row, parkingData.locationName)
        }

        return Optional.ofNullable(parkingLocation)
    }
}
