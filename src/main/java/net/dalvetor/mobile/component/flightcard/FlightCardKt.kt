/*
 * Builds the flight card and its empty-state placeholder with Compose. FlightCard stacks an upper
 * section, a dashed divider and a lower grid of six detail cells. The FlightCardBottomLayout
 * measure policy positions those cells. The upper section's measured height is written into the
 * remembered card shape, which places its cutout there. Every detail cell uses the same
 * label-over-value column, and any missing value shows the same dash placeholder.
 */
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
import net.dalvetor.mobile.component.button.TextButton
import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.intl.Locale as ComposeLocale
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.toUpperCase
import theme.TerminalColors
import coil.request.ImageRequest
import com.jalsanix.utility.poser.utils.convertToPx
import com.jalsanix.utility.poser.utils.stringResource
import androidx.compose.ui.res.stringResource
import java.util.Locale
import net.dalvetor.mobile.R
import net.dalvetor.mobile.presentation.dashboard.model.FlightCardUIModel
import app.image.FailAwareAsyncImage
import shape.FlightCardShape

/**
 * The empty state shows an icon, a title, a subtitle, a divider and a full-width footer that calls
 * onClick.
 */
@Composable
fun FlightCardEmpty(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Because shadow is called with clip = true, the background and content that follow are
    // clipped to the 16 dp rounded shape.
    Column(
        modifier = modifier
            .shadow(FlightCardStatusColors.smallPadding, RoundedCornerShape(16.dp), true)
            .background(ThemeAccessors.colors.card.background),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        // The icon is tinted with a theme colour.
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

        // Taps are handled by this Box, which spans the full width and is at least 56 dp tall, so
        // the whole footer is the touch target.
        Box(
            modifier = Modifier
                .heightIn(min = 56.dp)
                .fillMaxWidth()
                .clickable(onClick = onClick),
            contentAlignment = Alignment.Center
        ) {
            TextButton(
                text = stringResource(id = R.string.empty_flight_cards_link),
                onClick = {},
                leadingIcon = R.drawable.ic_common_water_circle
            )
        }
    }
}

/**
 * Shows one flight in three parts: the header, status and route section; the dashed divider; and
 * the detail grid. A tap anywhere on the card passes the model to onClick.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun FlightCard(
    flight: FlightCardUIModel,
    onClick: (FlightCardUIModel) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The shape is remembered, so the assignments below and the onSizeChanged callback change the
    // same object that shadow and clip read.
    val shape = remember { FlightCardShape() }
    val verticalPadding = Dimens.space2
    // This is re-assigned on every composition, so the cutout radius follows the vertical padding
    // in pixels.
    shape.cutoutRadius = verticalPadding.convertToPx()

    // Modifier order matters here. Clip comes before background so the fill stays inside the
    // shape. Clickable comes before padding so the padded edges are also tappable.
    Column(
        modifier = modifier
            .shadow(
                elevation = FlightCardStatusColors.smallPadding,
                shape = shape,
                clip = true,
                ambientColor = ThemeAccessors.colors.foreground.shadow,
                spotColor = ThemeAccessors.colors.foreground.shadow,
            )
            .clip(shape)
            .background(ThemeAccessors.colors.background.card)
            .clickable { onClick(flight) }
            .padding(horizontal = Dimens.space20, vertical = verticalPadding)
    ) {
        // The shape places its cutout at the bottom of this upper section
        Column(modifier = Modifier.onSizeChanged { shape.cutoutOffset = it.height.toFloat() }) {
            // FlowRow keeps the header and status on one line when they fit and wraps the status
            // below when they don't. SpaceBetween pushes them to opposite sides.
            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // The header is uppercased with the current Compose locale, unlike the detail
                // labels, which use Locale.ROOT.
                Text(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    text = stringResource(flight.header).toUpperCase(ComposeLocale.current),
                    color = SurfaceColors.surface1,
                    style = ThemeAccessors.typography.caption,
                )

                // Crossfade compares targets by equality. FlightCardStatus is a data class, so the
                // fade runs only when the text or colour changes. A status with null text renders
                // an empty string.
                Crossfade(
                    targetState = rememberFlightCardStatus(flight),
                    modifier = Modifier.align(Alignment.CenterVertically),
                ) { status ->
                    Text(
                        text = status.text?.let { stringResource(it) }.orEmpty(),
                        color = colorResource(status.color),
                        style = ThemeAccessors.typography.caption,
                    )
                }
            }

            // Both airport codes have weight 1f, so they split the width left beside the icon
            // equally. The destination is end-aligned.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // A status of "CX" dims both codes to surface1 and hides the icon between them.
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(flight.originIata),
                    color = if (flight.status == "CX") SurfaceColors.surface1 else ThemeAccessors.colors.foreground.primary,
                    style = ThemeAccessors.typography.title,
                )

                if (flight.status != "CX") {
                    Image(
                        painter = painterResource(id = R.drawable.flight_status_info),
                        contentDescription = null,
                        colorFilter = ColorFilter.tint(ThemeAccessors.colors.accent.icon)
                    )
                }

                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(flight.destinationIata),
                    color = if (flight.status == "CX") SurfaceColors.surface1 else ThemeAccessors.colors.foreground.primary,
                    style = ThemeAccessors.typography.title,
                    textAlign = TextAlign.End
                )
            }

            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The airport names are limited to one line with an ellipsis. Each takes half the
                // width left after the 8 dp spacer.
                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(flight.origin),
                    color = if (flight.status == "CX") SurfaceColors.surface8 else SurfaceColors.surface1,
                    maxLines = 1,
                    style = ThemeAccessors.typography.caption,
                    overflow = TextOverflow.Ellipsis
                )

                Spacer(modifier = Modifier.width(8.dp))

                Text(
                    modifier = Modifier.weight(1f),
                    text = stringResource(flight.destination),
                    color = if (flight.status == "CX") SurfaceColors.surface8 else SurfaceColors.surface1,
                    maxLines = 1,
                    style = ThemeAccessors.typography.caption,
                    textAlign = TextAlign.End,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }

        // The colour is read during composition, and the drawBehind lambda below captures it.
        val dividerColor = ThemeAccessors.colors.foreground.divider
        // Dashed divider drawn through the vertical center
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(FlightCardStatusColors.dividerHeight)
                .drawBehind {
                    // Draws a 1 dp line with round caps and dashes 5 dp long and 3 dp apart. With
                    // dividerHeight at 16 dp, the line sits 8 dp from the top.
                    drawLine(
                        color = dividerColor,
                        start = Offset(x = 0f, y = size.height / 2),
                        end = Offset(x = size.width, y = size.height / 2),
                        strokeWidth = 1.dp.toPx(),
                        cap = StrokeCap.Round,
                        pathEffect = PathEffect.dashPathEffect(
                            intervals = floatArrayOf(5.dp.toPx(), 3.dp.toPx()),
                            phase = 0f
                        )
                    )
                }
        )

        // This call resolves to the private composable below. The MeasurePolicy object with the
        // same name is passed inside it as measurePolicy.
        FlightCardBottomLayout(
            flight = flight
        )
    }
}

/**
 * Derives the status text and colour from the model. The result is remembered on both values, so
 * the same instance is returned while neither changes.
 */
@Composable
private fun rememberFlightCardStatus(flight: FlightCardUIModel): FlightCardStatus {
    val statusText = flight.statusText
    // The with block brings the statusColor extension into scope.
    val statusColor = with(FlightCardStatusColors) { flight.statusColor() }
    return remember(statusText, statusColor) { FlightCardStatus(statusText, statusColor) }
}

/**
 * Emits the six detail cells, each tagged with its FlightCardBottomIds layout id. The measure
 * policy finds cells by id, not by emission order, so every id must be emitted.
 */
@Composable
private fun FlightCardBottomLayout(
    flight: FlightCardUIModel,
    modifier: Modifier = Modifier,
) {
    Layout(
        content = {
            DetailsColumn(
                label = stringResource(R.string.flight_card_time),
                modifier = Modifier.layoutId(FlightCardBottomIds.Time),
            ) {
                // The let returns Unit, which is never null, so the UnknownInfo fallback runs only
                // when currentTime is null. The other let-or-UnknownInfo blocks below work the
                // same way.
                flight.currentTime?.let { currentTime ->
                    FlightTime(
                        currentTime = stringResource(currentTime),
                        oldTime = flight.oldTime?.let { stringResource(it) },
                        isCancelled = flight.isCancelled,
                    )
                } ?: UnknownInfo()
            }

            DetailsColumn(
                label = stringResource(R.string.flight_card_terminal),
                modifier = Modifier.layoutId(FlightCardBottomIds.Terminal),
            ) {
                flight.terminal?.let { terminal ->
                    val terminalName = stringResource(terminal)
                    // The chip colour is chosen by an exact match on the resolved text. Anything
                    // other than "A", "B" or "C", such as "A1", gets surface1.
                    Text(
                        text = terminalName,
                        modifier = Modifier
                            .background(
                                color = when (terminalName) {
                                    "A" -> TerminalColors.terminalA
                                    "B" -> TerminalColors.terminalB
                                    "C" -> TerminalColors.terminalC
                                    else -> SurfaceColors.surface1
                                },
                                shape = RoundedCornerShape(4.dp),
                            )
                            .padding(horizontal = Dimens.spaceSmall, vertical = Dimens.spaceXSmall),
                        color = ThemeAccessors.colors.accent.contrast,
                        style = ThemeAccessors.typography.labelBold,
                    )
                } ?: UnknownInfo()
            }

            DetailsColumn(
                label = stringResource(R.string.flight_card_gate),
                modifier = Modifier.layoutId(FlightCardBottomIds.Gate),
            ) {
                // The gate chip uses the same padding and 4 dp corners as the UnknownInfo chip.
                flight.gate?.let { gate ->
                    Text(
                        text = stringResource(gate),
                        modifier = Modifier
                            .background(
                                color = ThemeAccessors.colors.chip.background,
                                shape = RoundedCornerShape(4.dp),
                            )
                            .padding(horizontal = Dimens.spaceMedium, vertical = Dimens.spaceXSmall),
                        color = ThemeAccessors.colors.foreground.primary,
                        style = ThemeAccessors.typography.body,
                    )
                } ?: UnknownInfo()
            }

            DetailsColumn(
                label = stringResource(R.string.flight_card_flight),
                value = flight.flightNumber?.let { stringResource(it) },
                modifier = Modifier.layoutId(FlightCardBottomIds.Flight),
            )

            DetailsColumn(
                label = stringResource(R.string.flight_card_airline),
                modifier = Modifier.layoutId(FlightCardBottomIds.Airline),
            ) {
                // The logo and name sit on one row. The name keeps to one line with an ellipsis,
                // because the measure policy caps the airline cell's width in the multi-column
                // modes.
                flight.airline?.let { airline ->
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(Dimens.spaceXSmall),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The logo is drawn only when an image is present. It is fixed at 24 dp
                        // and fades in when it loads.
                        flight.airlineImage?.let { airlineImage ->
                            FailAwareAsyncImage(
                                ImageRequest.Builder(LocalContext.current)
                                    .data(airlineImage)
                                    .crossfade(true)
                                    .build(),
                                null,
                                Modifier.size(24.dp),
                            )
                        }

                        Text(
                            text = stringResource(airline),
                            color = ThemeAccessors.colors.foreground.primary,
                            maxLines = 1,
                            style = ThemeAccessors.typography.body,
                            overflow = TextOverflow.Ellipsis
                        )
                    }
                } ?: UnknownInfo()
            }

            // Departures show the security wait time, arrivals the bag claim
            val relevantInfo = if (flight.isDeparture) flight.securityWaitTime else flight.bagClaim
            DetailsColumn(
                label = stringResource(
                    if (flight.isDeparture) R.string.flight_card_security_wait_time else R.string.flight_card_bag_claim
                ),
                value = relevantInfo?.let { stringResource(it) },
                modifier = Modifier.layoutId(FlightCardBottomIds.RelevantInfo),
            )
        },
        modifier = modifier,
        measurePolicy = FlightCardBottomLayout,
    )
}

/**
 * Shows the current time and, when present, the previous time struck through beneath it. The
 * current time is struck through when the flight is cancelled.
 */
@Composable
private fun FlightTime(
    currentTime: String,
    oldTime: String?,
    isCancelled: Boolean,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // The colour is primary only when the flight is not cancelled and there is no old time;
        // otherwise it is the warning colour. For example, an old time of 10:05 turns the current
        // time to warning. Changes are animated.
        val timeColor by animateColorAsState(
            targetValue = if (!isCancelled && oldTime == null) {
                ThemeAccessors.colors.foreground.primary
            } else {
                ThemeAccessors.colors.status.warning
            }
        )

        Text(
            text = currentTime,
            color = timeColor,
            textDecoration = if (isCancelled) TextDecoration.LineThrough else null,
            style = ThemeAccessors.typography.body,
        )

        if (oldTime != null) {
            Text(
                text = oldTime,
                color = SurfaceColors.surface1,
                textDecoration = TextDecoration.LineThrough,
                style = ThemeAccessors.typography.labelBold,
            )
        }
    }
}

/**
 * The dash placeholder used for any missing detail value. It has the same padding and shape as the
 * gate chip.
 */
@Composable
private fun UnknownInfo(modifier: Modifier = Modifier) {
    Text(
        text = "-",
        modifier = modifier
            .background(
                color = SurfaceColors.surface7,
                shape = RoundedCornerShape(4.dp),
            )
            .padding(horizontal = Dimens.spaceMedium, vertical = Dimens.spaceXSmall),
        color = ThemeAccessors.colors.foreground.primary,
        style = ThemeAccessors.typography.body,
    )
}

/**
 * Overload for plain text values: a null value shows the dash placeholder instead of DetailsValue.
 */
@Composable
private fun DetailsColumn(label: String, value: String?, modifier: Modifier = Modifier) {
    DetailsColumn(
        label = label,
        modifier = modifier
    ) {
        if (value != null) {
            DetailsValue(value = value)
        } else {
            UnknownInfo()
        }
    }
}

/**
 * Puts the uppercased label above the caller's content, spaced by spaceMedium. Both overloads end
 * here.
 */
@Composable
private fun DetailsColumn(
    label: String,
    modifier: Modifier = Modifier,
    content: @Composable ColumnScope.() -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(Dimens.spaceMedium),
    ) {
        DetailsLabel(label = label)
        content()
    }
}

@Composable
private fun DetailsLabel(label: String, modifier: Modifier = Modifier) {
    // Locale.ROOT makes the uppercasing independent of the device's language rules.
    Text(
        text = label.uppercase(Locale.ROOT),
        modifier = modifier,
        color = SurfaceColors.surface8,
        style = ThemeAccessors.typography.overline,
    )
}

@Composable
private fun DetailsValue(value: String, modifier: Modifier = Modifier) {
    Text(
        text = value,
        modifier = modifier,
        color = ThemeAccessors.colors.foreground.primary,
        style = ThemeAccessors.typography.body,
    )
}
