package net.dalvetor.mobile.parking.model

import android.content.Context
import net.dalvetor.mobile.R
import net.dalvetor.mobile.domain.contentful.parking.model.CarParkingLocation

/**
 * What the remember-parking screen shows for a (partly) picked spot: the picker texts and which
 * buttons are enabled. A spot is picked in order: area, then level, then row.
 */
class RememberParkingViewModel(val carParkingLocation: CarParkingLocation?) {

    private val area get() = carParkingLocation?.area
    private val level get() = carParkingLocation?.level
    private val row get() = carParkingLocation?.row

    /** The level can be picked once an area is. */
    val isLevelButtonEnabled: Boolean get() = area != null

    /** The row can be picked once a level is. */
    val isRowButtonEnabled: Boolean get() = level != null

    /** Saved only when complete: an area, and a level and row wherever the area offers them. */
    val isSaveButtonEnabled: Boolean
        get() {
            val area = area ?: return false
            if (area.levels.isEmpty()) return true
            val level = level ?: return false
            return row != null || level.sections.all { it.rows.isEmpty() }
        }

    /** Directions need a map location for the spot. */
    val isNavigationButtonEnabled: Boolean get() = carParkingLocation?.mapIdentifier != null

    /** There is a spot to remove. */
    val isSaveRemoveButtonEnabled: Boolean get() = carParkingLocation != null

    fun getAreaButtonText(context: Context): String =
        area?.displayName ?: context.getString(R.string.remembered_parking_select_area)

    fun getLevelButtonText(context: Context): String =
        level?.let { it.name ?: context.getString(R.string.car_parking_spot_level) + " " + it.level }
            ?: context.getString(R.string.remembered_parking_select_level)

    fun getRowButtonText(context: Context): String =
        row?.let { context.getString(R.string.car_parking_spot_row_n, it.name) }
            ?: context.getString(R.string.remembered_parking_select_row)
}
