/*
 * Holds composable lambdas as single shared instances: a small message text, an up-arrow image,
 * and two private preview bodies. The full preview builds a fixed ParkingAvailabilityUIModel from
 * literal strings and hands it to ParkingAvailabilityScreen, while the loading preview only calls
 * showLoadingContent. Each lambda is created once through composableLambdaInstance, so every
 * caller reuses the same object instead of getting a new lambda on each composition.
 */
package net.dalvetor.mobile.parkingavailability.composable

import androidx.compose.foundation.Image
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import kotlinx.collections.immutable.persistentListOf
import com.jalsanix.utility.utils.android.locale.model.StringUIModel
import net.dalvetor.mobile.R
import net.dalvetor.mobile.domain.parkingavailability.model.ParkingAvailabilityTerminal
import net.dalvetor.mobile.domain.parkingavailability.model.ParkingLotStatus
import net.dalvetor.mobile.presentation.parkingavailability.model.ParkingAvailabilityLocationUIModel
import net.dalvetor.mobile.presentation.parkingavailability.model.ParkingAvailabilityUIModel
import net.dalvetor.mobile.presentation.parkingavailability.model.ParkingZoneUIModel
import app.theme.ThemeAccessors

// Shared composable lambda instances for the parking availability screen and its previews.
object ComposableSingletons {
    /**
     * Message text is resolved from a string resource in the current locale and drawn in the small
     * body style with the semantic ardenerTertiaryTextOnDark color.
     */
    val cellMessageText = composableLambdaInstance(-2012769867, false, @Composable {
        Text(
            stringResource(id = R.string.parking_availability_cell_message),
            color = ThemeAccessors.colors.semantic.ardenerTertiaryTextOnDark,
            style = ThemeAccessors.typography.bodySmall
        )
    })
    /**
     * Passing null as the content description marks the arrow as decorative, so accessibility
     * services do not announce it.
     */
    val arrowIcon = composableLambdaInstance(1603618166, false, @Composable {
        Image(painterResource(id = R.drawable.arrow_up), null)
    })
    /**
     * The sample data includes Open, Closed and Unknown statuses, locations with and without a
     * terminal, and showPricing set both ways even though every location still carries a price
     * string.
     */
    private val previewContent = composableLambdaInstance(-521471123, false, @Composable {
        // Raw takes literal text, where Res elsewhere takes a resource id, so all preview strings
        // are hard-coded English; this one becomes the model's second argument.
        val lastUpdatedText = StringUIModel.Raw("Last updated: 09:01 AM")
        // Two zones: Parking Garages has four locations, where a terminal is set exactly when
        // showPricing is true, and Economy Lots has three, none with a terminal or shown pricing.
        val uiModel = ParkingAvailabilityUIModel(
            persistentListOf(
                ParkingZoneUIModel(
                    name = StringUIModel.Raw("Parking Garages"),
                    locations = persistentListOf(
                        ParkingAvailabilityLocationUIModel(
                            locationName = StringUIModel.Raw("Parking Garage A"),
                            availabilityStatus = ParkingLotStatus.Open,
                            terminal = ParkingAvailabilityTerminal.TerminalA,
                            price = StringUIModel.Raw("$ 24"),
                            showPricing = true
                        ),
                        ParkingAvailabilityLocationUIModel(
                            locationName = StringUIModel.Raw("Parking Garage B"),
                            availabilityStatus = ParkingLotStatus.Open,
                            terminal = ParkingAvailabilityTerminal.TerminalB,
                            price = StringUIModel.Raw("$ 24"),
                            showPricing = true
                        ),
                        ParkingAvailabilityLocationUIModel(
                            locationName = StringUIModel.Raw("Terminal Top Parking"),
                            availabilityStatus = ParkingLotStatus.Closed,
                            terminal = null,
                            price = StringUIModel.Raw("$ 24"),
                            showPricing = false
                        ),
                        ParkingAvailabilityLocationUIModel(
                            locationName = StringUIModel.Raw("Parking Garageeeeeeeeeeee C"),
                            availabilityStatus = ParkingLotStatus.Open,
                            terminal = ParkingAvailabilityTerminal.TerminalC,
                            price = StringUIModel.Raw("$ 24"),
                            showPricing = true
                        )
                    )
                ),
                ParkingZoneUIModel(
                    name = StringUIModel.Raw("Economy Lots"),
                    locations = persistentListOf(
                        ParkingAvailabilityLocationUIModel(
                            locationName = StringUIModel.Raw("North Park Place"),
                            availabilityStatus = ParkingLotStatus.Open,
                            terminal = null,
                            price = StringUIModel.Raw("$ 14"),
                            showPricing = false
                        ),
                        ParkingAvailabilityLocationUIModel(
                            locationName = StringUIModel.Raw("South Park Place"),
                            availabilityStatus = ParkingLotStatus.Closed,
                            terminal = null,
                            price = StringUIModel.Raw("$ 14"),
                            showPricing = false
                        ),
                        ParkingAvailabilityLocationUIModel(
                            locationName = StringUIModel.Raw("West Park Place"),
                            availabilityStatus = ParkingLotStatus.Unknown,
                            terminal = null,
                            price = StringUIModel.Raw("$ 14"),
                            showPricing = false
                        )
                    )
                ),
            ),
            lastUpdatedText
        )
        // The back callback is an empty lambda, so pressing back in this preview does nothing.
        ParkingAvailabilityScreen(
            parkingAvailabilityUIModel = uiModel,
            onBackPressed = {}
        )
    })
    /**
     * Shows the loading state on its own, with no model or callbacks passed in.
     */
    private val loadingPreviewContent = composableLambdaInstance(-896366713, false, @Composable {
        showLoadingContent()
    })
}
