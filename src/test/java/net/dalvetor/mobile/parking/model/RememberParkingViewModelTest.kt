/*
 * Builds the remember-parking view model straight from a CarParkingLocation, on the plain JVM, and
 * reads its five button flags. The fixtures form one chain in which each level holds the one below
 * it as its only entry. Locations are passed with more fields filled in each time, to show the
 * flags following the picking order.
 */
package net.dalvetor.mobile.parking.model

import net.dalvetor.mobile.domain.contentful.parking.model.CarParkingArea
import net.dalvetor.mobile.domain.contentful.parking.model.CarParkingLevel
import net.dalvetor.mobile.domain.contentful.parking.model.CarParkingLocation
import net.dalvetor.mobile.domain.contentful.parking.model.CarParkingRow
import net.dalvetor.mobile.domain.contentful.parking.model.CarParkingSection
import org.junit.Assert.assertEquals
import org.junit.Test

/**
 * The remember-parking screen's buttons follow the picking order: area, then level, then row.
 */
class RememberParkingViewModelTest {
    /**
     * The row sits in the section, the section in the level and the level in the area, each as a
     * one-item list.
     */
    private val row = CarParkingRow("row_1", "1")
    private val section = CarParkingSection("s1", "A", null, "P1_A", listOf(row))
    private val level = CarParkingLevel("l1", "1", "Level 1", listOf(section))
    private val area = CarParkingArea("a1", "Garage A", "", null, listOf(level), 1)

    /** level, row, save, directions, remove */
    private fun buttons(location: CarParkingLocation?) = RememberParkingViewModel(location).run {
        // The order here is the order of every expected list below.
        listOf(isLevelButtonEnabled, isRowButtonEnabled, isSaveButtonEnabled, isNavigationButtonEnabled, isSaveRemoveButtonEnabled)
    }

    @Test
    fun levelRowAndSaveStayDisabledUntilAreaLevelAndRowArePicked() {
        // With no location, every button is disabled, directions and remove included.
        assertEquals(listOf(false, false, false, false, false), buttons(null))
        // An area alone enables level, directions and remove. Save still waits for a row, because
        // this area has levels.
        assertEquals(listOf(true, false, false, true, true), buttons(CarParkingLocation(area, null, null, null, null)))
        assertEquals(listOf(true, true, false, true, true), buttons(CarParkingLocation(area, level, null, null, null)))
        // With a section and a row, save is enabled as well. The fifth field stays null.
        assertEquals(listOf(true, true, true, true, true), buttons(CarParkingLocation(area, level, section, row, null)))
    }

    @Test
    fun anAreaWithoutLevelsCanBeSavedAtOnce() {
        // The empty list of levels is what lets save enable with only an area picked, unlike the
        // garage above.
        val openLot = CarParkingArea("a2", "Surface lot", "", null, emptyList(), 2)
        assertEquals(true, RememberParkingViewModel(CarParkingLocation(openLot, null, null, null, null)).isSaveButtonEnabled)
    }
}
