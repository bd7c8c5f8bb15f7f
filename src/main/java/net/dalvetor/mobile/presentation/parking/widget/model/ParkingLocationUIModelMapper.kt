/*
 * Turns a CarParkingLocation into widget display data.
 */
package net.dalvetor.mobile.presentation.parking.widget.model

import app.parking.RowTextProvider
import com.jalsanix.utility.utils.android.locale.model.StringUIModel
import net.dalvetor.mobile.domain.contentful.parking.model.CarParkingLocation

class ParkingLocationUIModelMapper(private val textProvider: RowTextProvider) {
    /**
     * The area and level names pass through unchanged as Raw strings, while textProvider builds
     * the row label. With no level or row, the label input becomes an empty string and the raw
     * level and row values stay null. The area is assumed to be present.
     */
    fun toUIModel(parkingLocation: CarParkingLocation) = ParkingLocationUIModel(
        areaDisplayName = StringUIModel.Raw(parkingLocation.area.displayName),
        areaIconUrl = parkingLocation.area.iconUrl,
        levelDisplayName = StringUIModel.Raw(parkingLocation.level?.name ?: ""),
        level = parkingLocation.level?.level,
        rowDisplayName = textProvider.getRowText(parkingLocation.row?.name ?: ""),
        row = parkingLocation.row?.name
    )
}
