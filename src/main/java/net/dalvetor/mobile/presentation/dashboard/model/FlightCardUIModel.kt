package net.dalvetor.mobile.presentation.dashboard.model

import com.jalsanix.utility.utils.android.locale.model.StringUIModel

/**
 * UIModel that is used to create a flight card in the Dashboard screen.
 * @param id - Unique identifier of item
 * @param header - Header text of the card
 * @param statusText - text describing status of the flight
 * @param origin - airport of origin text
 * @param destination - destination airport text
 * @param currentTime - time of the flight
 * @param terminal - terminal of the flight
 * @param gate - gate of the flight
 * @param isDeparture - identifies whether the flight is departure or arrival
 * @param isCancelled - A flag to indicate if the flight was cancelled
 */
data class FlightCardUIModel(
    val id: String,
    val header: StringUIModel,
    val statusText: StringUIModel?,
    val status: String?,
    val origin: StringUIModel,
    val originIata: StringUIModel,
    val destination: StringUIModel,
    val destinationIata: StringUIModel,
    val currentTime: StringUIModel?,
    val oldTime: StringUIModel?,
    val terminal: StringUIModel?,
    val gate: StringUIModel?,
    val bagClaim: StringUIModel?,
    val flightNumber: StringUIModel?,
    val airlineImage: String?,
    val airline: StringUIModel?,
    val securityWaitTime: StringUIModel?,
    val isDeparture: Boolean,
    val isCancelled: Boolean
)
