package parkingdata

import io.reactivex.Single
import net.dalvetor.mobile.domain.contentful.parking.model.CarParkingArea

/**
 * The parking areas (with their levels, sections and rows) a spot can be remembered in.
 */
interface ParkingRepository {
    fun getAreas(): Single<List<CarParkingArea>>

    fun getArea(areaId: String): Single<CarParkingArea>
}
