package parking

import parkingdata.ParkingStorage

class ResetParkingStorage(private val parkingStorage: ParkingStorage) {

    /**
     * Only forwards to ParkingStorage.clearParking; its effect is defined by the storage.
     */
    fun reset() = parkingStorage.clearParking()
}
