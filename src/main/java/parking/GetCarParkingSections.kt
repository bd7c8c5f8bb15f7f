/*
 * Reloads an area by id and emits the sections of the level whose id matches the given level.
 */
package parking

import parkingdata.ParkingRepository
import net.dalvetor.mobile.domain.contentful.parking.model.CarParkingArea
import net.dalvetor.mobile.domain.contentful.parking.model.CarParkingLevel

class GetCarParkingSections(private val parkingRepository: ParkingRepository) {
    /**
     * If no level matches, or the matched level has null sections, the !! throws inside map and
     * the Single fails with that error.
     */
    fun getSections(area: CarParkingArea, level: CarParkingLevel) =
        parkingRepository.getArea(area.id)
            .map { findLevelSections(level, it)!! }

    private fun findLevelSections(
        level: CarParkingLevel,
        area: CarParkingArea
    ) = area.levels.find { it.id == level.id }?.sections
}
