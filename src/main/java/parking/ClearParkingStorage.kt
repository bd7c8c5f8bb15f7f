package parking

import parkingdata.ParkingStorage

/**
 * Only forwards to ParkingStorage.clear; what gets removed is decided there.
 */
class ClearParkingStorage(private val parkingStorage: ParkingStorage) {

    fun clear() = parkingStorage.clear()
}
