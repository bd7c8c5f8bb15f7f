package parkingdata

import io.reactivex.Observable
import net.dalvetor.mobile.domain.contentful.parking.model.ParkingData

/**
 * Keeps the remembered parking spot (and the title of a detected parking level).
 */
interface ParkingStorage {
    fun clearDetectedLevel()

    fun observeParking(): Observable<ParkingData>

    fun saveParking(parkingData: ParkingData)

    fun clearParking()
}
