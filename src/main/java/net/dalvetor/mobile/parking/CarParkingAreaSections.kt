/*
 * Rebuilds a selector list of car parking areas, grouped by group name and ordered by sort
 * priority.
 */
package net.dalvetor.mobile.parking

import app.selector.SelectorGroup
import app.selector.SelectorOption
import net.dalvetor.mobile.domain.contentful.parking.model.CarParkingArea
import selector.SelectorFragment

class CarParkingAreaSections : SelectorFragment<CarParkingArea>() {

    /**
     * Areas are sorted by priority and then display name before grouping, and groupBy keeps that
     * order, so each group's first area has its lowest priority. Groups then sort blank names
     * first, since false orders before true, and next by that first priority. For example, a blank
     * group with priority 5 precedes a named one with priority 1.
     */
    private fun buildSections(parkingAreas: List<CarParkingArea>) {
        // Add all groups and their children, sorted by their sort priority
        parkingAreas.sortedWith(compareBy(CarParkingArea::sortPriority, CarParkingArea::displayName))
            .groupBy(CarParkingArea::groupName)
            .toList()
            .sortedWith(compareBy({ !it.first.isBlank() }, { it.second.firstOrNull()?.sortPriority }))
            .forEach { (groupName, areas) ->
                addGroup(SelectorGroup(groupName, areas.map(this::createAreaItem)))
            }
    }

    /**
     * Create an area item
     */
    private fun createAreaItem(area: CarParkingArea): SelectorOption<CarParkingArea> =
        SelectorOption(area.displayName, area, false, displayIconUrl = area.iconUrl)

    /**
     * Set the parking areas
     */
    fun setParkingAreas(parkingAreas: List<CarParkingArea>) {
        // Clearing first makes each call replace the list instead of appending to it.
        getAdapter().getItems().clear()
        buildSections(parkingAreas)
    }
}
