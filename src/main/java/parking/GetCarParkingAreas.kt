/*
 * Hands back the repository's list of parking areas as an Rx Single, unchanged.
 */
package parking

import io.reactivex.Single
import parkingdata.ParkingRepository
import net.dalvetor.mobile.domain.contentful.parking.model.CarParkingArea

class GetCarParkingAreas(private val parkingRepository: ParkingRepository) {
    fun getAreas(): Single<List<CarParkingArea>> = parkingRepository.getAreas()
}
