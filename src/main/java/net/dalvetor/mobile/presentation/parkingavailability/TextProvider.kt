/*
 * Supplies the localized texts the mapper puts into the UI models: a last-updated label, one title
 * for each lot category, and free and paid rate texts.
 */
package net.dalvetor.mobile.presentation.parkingavailability

import com.jalsanix.utility.utils.android.locale.model.StringUIModel

interface TextProvider {
    fun lastUpdatedText(lastUpdated: String): StringUIModel

    fun hotelGuestTitle(): StringUIModel
    fun garageTitle(): StringUIModel
    fun economyTitle(): StringUIModel
    fun cellPhoneTitle(): StringUIModel
    fun valetTitle(): StringUIModel
    fun freeRateText(): StringUIModel
    fun surfaceTitle(): StringUIModel
    /**
     * May return null; the mapper then shows "-" instead.
     */
    fun rateText(rate: String): StringUIModel?
}
