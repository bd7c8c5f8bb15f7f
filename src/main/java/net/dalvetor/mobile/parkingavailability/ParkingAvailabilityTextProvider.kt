/*
 * Supplies parking availability labels as StringUIModel.Res references instead of resolved
 * strings, so this class needs no Context.
 */
package net.dalvetor.mobile.parkingavailability

import com.jalsanix.utility.utils.android.locale.model.StringUIModel
import net.dalvetor.mobile.R
import net.dalvetor.mobile.presentation.parkingavailability.TextProvider

/**
 * The parking availability texts from the app's string resources.
 */
class ParkingAvailabilityTextProvider : TextProvider {

    /**
     * lastUpdated travels with the resource id as its format argument and is not formatted here.
     */
    override fun lastUpdatedText(lastUpdated: String) =
        StringUIModel.Res(R.string.parking_availability_last_updated, lastUpdated)

    /**
     * The zone titles take no format arguments.
     */
    override fun hotelGuestTitle() = StringUIModel.Res(R.string.parking_availability_zone_hotel_guest)

    override fun garageTitle() = StringUIModel.Res(R.string.parking_availability_zone_garage)

    override fun economyTitle() = StringUIModel.Res(R.string.parking_availability_zone_economy)

    override fun cellPhoneTitle() = StringUIModel.Res(R.string.parking_availability_zone_cell_phone)

    override fun valetTitle() = StringUIModel.Res(R.string.parking_availability_zone_valet)

    /**
     * Unlike rateText, the free rate text has no argument.
     */
    override fun freeRateText() = StringUIModel.Res(R.string.parking_availability_rate_free)

    override fun surfaceTitle() = StringUIModel.Res(R.string.parking_availability_zone_surface)

    /**
     * rate is passed as the format argument, the same way lastUpdatedText passes its value.
     */
    override fun rateText(rate: String) = StringUIModel.Res(R.string.parking_availability_rate, rate)
}
