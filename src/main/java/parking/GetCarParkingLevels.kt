/*
 * Reloads the area from the repository by its id and emits that area's levels.
 */
package parking

import io.reactivex.Single
import parkingdata.ParkingRepository
import net.dalvetor.mobile.domain.contentful.parking.model.CarParkingArea
import net.dalvetor.mobile.domain.contentful.parking.model.CarParkingLevel

class GetCarParkingLevels(private val parkingRepository: ParkingRepository) {
    /**
     * Only the given area's id is used, so any levels it already carries are ignored.
     */
    fun getLevels(area: CarParkingArea): Single<List<CarParkingLevel>> =
        parkingRepository.getArea(area.id)
            .map(CarParkingArea::levels)
}
