package net.dalvetor.mobile.component.flightcard

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.Dimens
import app.theme.SurfaceColors
import app.theme.TertiaryColors
import app.theme.ThemeAccessors
import net.dalvetor.mobile.component.button.textButton
import androidx.compose.ui.res.stringResource

/**
 * Placeholder card shown when there are no flight cards. Only the bottom row reacts to taps.
 */
@Composable
fun FlightCardEmpty(onClick: () -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier
            .shadow(FlightCardStatusColors.smallPadding, RoundedCornerShape(16.dp), true)
            .background(ThemeAccessors.colors.card.background),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Image(
            painter = painterResource(id = R.drawable.ic_common_files),
            contentDescription = null,
            modifier = Modifier.padding(top = Dimens.space40),
            colorFilter = ColorFilter.tint(TertiaryColors.tertiary5)
        )

        Text(
            text = stringResource(id = R.string.empty_flight_cards_title),
            modifier = Modifier
                .padding(top = Dimens.space8)
                .padding(horizontal = Dimens.space16),
            color = ThemeAccessors.colors.text.primary,
            textAlign = TextAlign.Center,
            style = ThemeAccessors.typography.title
        )

        Text(
            text = stringResource(id = R.string.empty_flight_cards_subtitle),
            modifier = Modifier
                .padding(top = Dimens.space8)
                .padding(horizontal = Dimens.space16),
            color = SurfaceColors.surface2,
            textAlign = TextAlign.Center,
            style = ThemeAccessors.typography.body
        )

        Divider(
            modifier = Modifier.padding(top = Dimens.space40),
            color = ThemeAccessors.colors.card.divider
        )

        // The Box takes the click and keeps at least a 56 dp touch height across the full width.
        // The textButton gets no click handler of its own.
        Box(
            modifier = Modifier
                .heightIn(min = 56.dp)
                .fillMaxWidth()
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            textButton(
                text = stringResource(id = R.string.empty_flight_cards_link),
                onClick = null,
                iconRes = R.drawable.ic_common_water_circle
            )
        }
    }
}
