/*
 * Draws a flight status as a coloured label from the status's string and colour resources. It
 * emits nothing when the status has no text.
 */
package net.dalvetor.mobile.component.flightcard

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import com.jalsanix.utility.poser.utils.stringResource
import app.theme.ThemeAccessors

object FlightCardComposables {

    @Composable
    internal fun FlightCardStatus(status: FlightCardStatus) {
        status.text?.let {
            Text(
                text = stringResource(it),
                color = colorResource(id = status.color),
                style = ThemeAccessors.typography.label
            )
        }
    }
}
