/*
 * Describes a remembered parking spot as localizable labels plus raw level and row values that may
 * be null.
 */
package net.dalvetor.mobile.presentation.parking.widget.model

import com.jalsanix.utility.utils.android.locale.model.StringUIModel

data class ParkingLocationUIModel(
    val areaDisplayName: StringUIModel,
    val areaIconUrl: String?,
    val levelDisplayName: StringUIModel,
    val level: String?,
    val rowDisplayName: StringUIModel,
    val row: String?
)
