package net.dalvetor.mobile.carrental.list

import androidx.compose.runtime.Composable

/**
 * Holds the list screen content as a single reusable composable lambda.
 */
internal object CarRentalListComposables {

    // Content shown by the car rental list activity
    val content: @Composable () -> Unit = {
        CarRentalListScreen()
    }
}
