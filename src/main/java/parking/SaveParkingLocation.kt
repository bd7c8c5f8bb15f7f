/*
 * Flattens a chosen parking location into an id-only ParkingData record and hands it to storage.
 * Its fields line up with the lookups in ParkingLocationObserver.
 */
package parking

import parkingdata.ParkingStorage
import net.dalvetor.mobile.domain.contentful.parking.model.CarParkingLocation
import net.dalvetor.mobile.domain.contentful.parking.model.ParkingData

class SaveParkingLocation(private val parkingStorage: ParkingStorage) {
    fun saveLocation(parkingLocation: CarParkingLocation) {
        // Absent level, row or section are saved as null ids. The timestamp is taken when this
        // call runs.
        parkingStorage.saveParking(
            ParkingData(
                areaId = parkingLocation.area.id,
                levelId = parkingLocation.level?.id,
                rowId = parkingLocation.row?.rowId,
                locationId = parkingLocation.section?.locationIdentifier,
                locationName = parkingLocation.locationName,
                parkingTimestamp = System.currentTimeMillis()
            )
        )
    }
}
