package parking

import parkingdata.ParkingStorage

/**
 * Only forwards to ParkingStorage.clearDetectedLevel; what gets removed is decided there.
 */
class ClearParkingStorage(private val parkingStorage: ParkingStorage) {

    fun clear() = parkingStorage.clearDetectedLevel()
}
