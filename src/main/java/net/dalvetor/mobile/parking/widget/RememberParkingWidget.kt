/*
 * Shows the remembered parking location as a card and sends the card's taps back to the view
 * model. The view model emits navigation events, and HandleNavigation turns them into activity
 * launches. RememberParkingWidget collects the location state and passes a non-null model to
 * Content. Content lays out a header with an edit icon, then an area line that is always shown,
 * then level and row lines only when those fields are non-null, then a full-width directions row.
 * ParkingInformationRow puts any leading composable next to secondary text, and
 * ParkingInformationIcon draws short text in a 24dp rounded box.
 */
package net.dalvetor.mobile.parking.widget

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.Hyphens
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import coil.compose.AsyncImage
import com.jalsanix.utility.poser.extension.RetrieveAsEffect
import com.jalsanix.utility.poser.utils.stringResource
import com.jalsanix.utility.utils.android.locale.model.StringUIModel
import com.jalsanix.utility.utils.android.mvvm.EventFlow
import net.dalvetor.mobile.map.MapActivity
import net.dalvetor.mobile.parking.RememberParkingActivity
import net.dalvetor.mobile.presentation.parking.widget.model.ParkingLocationUIModel
import net.dalvetor.mobile.presentation.parking.widget.model.RememberParkingWidgetNavigationAction
import app.parking.ParkingWidgetViewModel
import shape.smoothCornerShape
import app.theme.Dimens
import app.theme.AppFontFamilies
import app.theme.LocalViewModelFactory
import app.theme.SurfaceColors
import app.theme.ThemeAccessors

/**
 * Displays a small card with the location where the user remembered to have parked.
 *
 * @param modifier [Modifier] passed to the parent Column of the widget
 * @param backgroundColor [Color] passed as the background color of the widget
 * @param iconBackgroundColor [Color] passed as the background color of the level and row icons
 */
@Composable
fun RememberParkingWidget(
    modifier: Modifier = Modifier,
    backgroundColor: Color = ThemeAccessors.colors.surface.background,
    iconBackgroundColor: Color = SurfaceColors.surface1,
    viewModel: ParkingWidgetViewModel = viewModel(factory = LocalViewModelFactory.current)
) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, and each
    // new value recomposes the widget.
    val modelState by viewModel.getParkingLocationState().collectAsStateWithLifecycle()
    // This runs before the early return below, so navigation events are still handled while the
    // state is null; placed after the return, the effect would leave composition whenever the
    // location is missing.
    HandleNavigation(viewModel.navigationFlow)
    // Taps only notify the view model through these references; navigation happens later, when the
    // view model emits on navigationFlow.
    val onEditClick = viewModel::onRememberParkingClicked
    val onDirectionsClick = viewModel::onMapClicked
    // Nothing is shown until a parking location is known.
    val parkingModel = modelState ?: return
    Content(
        model = parkingModel,
        backgroundColor = backgroundColor,
        iconBackgroundColor = iconBackgroundColor,
        onEditClick = onEditClick,
        onDirectionsClick = onDirectionsClick,
        modifier = modifier,
    )
}

@Composable
private fun Content(
    model: ParkingLocationUIModel,
    backgroundColor: Color,
    iconBackgroundColor: Color,
    onEditClick: () -> Unit,
    onDirectionsClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Clip comes before background, so the color and the directions row's click feedback stay
    // inside the card's corners; in the reverse order the background would paint square corners.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .clip(ThemeAccessors.shapes.card)
            .background(backgroundColor)
    ) {
        // Only this inner block is padded; the directions row sits outside it, so its clickable
        // area spans the card edge to edge.
        Column(
            modifier = Modifier
                .padding(horizontal = Dimens.mediumSpacing)
                .padding(top = Dimens.mediumSpacing, bottom = Dimens.smallSpacing)
        ) {
            // SpaceBetween puts the title at the start and the edit icon at the end of the
            // full-width row.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = stringResource(2131886307),
                    color = ThemeAccessors.colors.text.primary,
                    style = ThemeAccessors.typography.title
                )
                // Because clickable comes before padding, the tap target is the 17dp icon plus
                // extraSmallSpacing on each side.
                Image(
                    painter = painterResource(2131165519),
                    contentDescription = null,
                    modifier = Modifier
                        .clickable(onClick = onEditClick)
                        .padding(Dimens.extraSmallSpacing)
                        .size(17.dp)
                )
            }
            // spacedBy only adds smallSpacing between children, so a location with only an area
            // shows one line and no trailing gap.
            Column(
                modifier = Modifier.padding(top = Dimens.smallSpacing),
                verticalArrangement = Arrangement.spacedBy(Dimens.smallSpacing)
            ) {
                // The area line is always shown; Coil loads its 24dp icon from the URL.
                ParkingInformationRow(
                    slot = {
                        AsyncImage(
                            model = model.areaIconUrl,
                            contentDescription = null,
                            modifier = Modifier.size(24.dp),
                        )
                    },
                    model = model.areaDisplayName,
                )
                // The level and row lines are each left out when their field is null; for example,
                // a location with a level but no row shows two lines.
                if (model.level != null) {
                    ParkingInformationRow(
                        slot = {
                            ParkingInformationIcon(
                                title = model.level.orEmpty(),
                                backgroundColor = iconBackgroundColor
                            )
                        },
                        model = model.levelDisplayName,
                    )
                }
                if (model.row != null) {
                    ParkingInformationRow(
                        slot = {
                            ParkingInformationIcon(
                                title = model.row.orEmpty(),
                                backgroundColor = iconBackgroundColor
                            )
                        },
                        model = model.rowDisplayName,
                    )
                }
            }
        }
        // clickable is placed before padding, so the whole padded, full-width row responds to a
        // tap, not just the icon and label.
        Row(
            modifier = Modifier
                .clickable(onClick = onDirectionsClick)
                .fillMaxWidth()
                .padding(vertical = Dimens.mediumSpacing),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(2131165518),
                contentDescription = null,
                modifier = Modifier.padding(end = Dimens.smallSpacing)
            )
            Text(
                text = stringResource(2131886712),
                color = ThemeAccessors.colors.action.primary,
                style = ThemeAccessors.typography.label
            )
        }
    }
}

@Composable
fun ParkingInformationIcon(
    title: String,
    modifier: Modifier = Modifier,
    backgroundColor: Color,
) {
    // The box is sized, then clipped, then filled; the 12dp corner value is half of the 24dp side.
    Box(
        modifier = modifier
            .size(24.dp)
            .clip(smoothCornerShape(12.dp))
            .background(backgroundColor)
    ) {
        // A fixed style is used here instead of the theme typography; LineBreak.Simple and
        // Hyphens.None keep the short label from being split or hyphenated.
        Text(
            text = title,
            modifier = Modifier.align(Alignment.Center),
            color = ThemeAccessors.colors.surface.content,
            style = TextStyle(
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                fontFamily = AppFontFamilies.fontFamily,
                lineHeight = 21.sp,
                lineBreak = LineBreak.Simple,
                hyphens = Hyphens.None
            )
        )
    }
}

@Composable
private fun ParkingInformationRow(
    slot: @Composable RowScope.() -> Unit,
    model: StringUIModel,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(Dimens.smallSpacing),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The slot runs with this Row's scope, so slot content can use RowScope modifiers such as
        // align or weight.
        slot.invoke(this)
        // The imported stringResource overload for StringUIModel resolves the text, so callers
        // pass a model instead of a raw string.
        Text(
            text = stringResource(model),
            color = ThemeAccessors.colors.text.secondary,
            style = ThemeAccessors.typography.body
        )
    }
}

@Composable
private fun HandleNavigation(flow: EventFlow<RememberParkingWidgetNavigationAction>) {
    // The composition's context is captured here and used to start activities when actions arrive.
    val context = LocalContext.current
    // Each delivered action maps to one activity start: OpenMap passes its map id and placemarks
    // to MapActivity, and OpenRememberParking opens RememberParkingActivity with no extras.
    flow.RetrieveAsEffect { action ->
        when (action) {
            is RememberParkingWidgetNavigationAction.OpenMap -> context.startActivity(
                MapActivity.createIntentWithPlacemarks(context, action.mapId, action.placemarks)
            )

            is RememberParkingWidgetNavigationAction.OpenRememberParking -> context.startActivity(
                RememberParkingActivity.newIntent(context)
            )
        }
    }
}
