/*
 * Builds the airport information screen in Jetpack Compose: a themed image header whose
 * placeholder holds a "call us" pill and whose content stacks a news card, the generic content
 * page with the fixed id "airport-info", and waiting times. AirportInfoViewModel supplies the news
 * state and receives every click. It answers through two event flows, one for one-off events such
 * as dialing and one for navigation such as opening the news activity. Each flow is collected as
 * an effect that uses the local Android context. The view model is also told about lifecycle
 * resumes.
 */
package net.dalvetor.mobile.airportinfo

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.viewmodel.compose.viewModel
import app.theme.Dimens
import app.theme.LocalViewModelFactory
import app.theme.ThemeAccessors
import app.theme.SurfaceColors
import com.jalsanix.utility.poser.extension.RetrieveAsEffect
import com.jalsanix.utility.poser.utils.DisposableEffectOnResume
import com.jalsanix.utility.utils.android.extensions.dial
import com.jalsanix.utility.utils.android.mvvm.EventFlow
import net.dalvetor.mobile.R
import net.dalvetor.mobile.genericcontent.page.composables.GenericContentPageContent
import net.dalvetor.mobile.header.composable.GenericImageHeader
import net.dalvetor.mobile.news.NewsActivity
import net.dalvetor.mobile.presentation.airportinfo.model.AirportInfoNavigationAction
import net.dalvetor.mobile.presentation.airportinfo.model.AirportNewsUIModel
import net.dalvetor.mobile.presentation.genericcontent.page.GenericContentArgs
import net.dalvetor.mobile.presentation.genericcontent.page.GenericContentViewModel
import net.dalvetor.mobile.presentation.headertheme.HeaderThemeViewModel
import net.dalvetor.mobile.waittime.composable.WaitingTimes
import viewmodel.AirportInfoEvent
import viewmodel.AirportInfoViewModel

/**
 * The three view models default to instances from the factory in LocalViewModelFactory, scoped to
 * the current ViewModelStoreOwner, so callers and previews can pass their own instead.
 */
@Composable
fun AirportInfoScreen(
    modifier: Modifier = Modifier,
    headerThemeViewModel: HeaderThemeViewModel = viewModel(factory = LocalViewModelFactory.current),
    viewModel: AirportInfoViewModel = viewModel(factory = LocalViewModelFactory.current),
    genericContentViewModel: GenericContentViewModel = viewModel(factory = LocalViewModelFactory.current),
) {
    // news is nullable, and collectAsState recomposes on each new value; a null value still draws
    // the news card, but without date or title.
    val news by viewModel.news.collectAsState()

    // Both flows are collected before any UI is emitted, so navigation and dial events are handled
    // while this screen is in composition regardless of which child triggered them.
    HandleNavigation(viewModel.navigation)
    viewModel.events.HandleEvents()
    // Passes onLifecycleResume to the resume effect helper, so the view model is told about
    // resumes and not only about the first composition.
    DisposableEffectOnResume {
        viewModel.onLifecycleResume()
    }

    Column(
        modifier = modifier
            .fillMaxSize()
            .background(ThemeAccessors.colors.surface.surface1)
    ) {
        GenericImageHeader(
            modifier = Modifier.fillMaxSize(),
            viewModel = headerThemeViewModel,
            placeholder = {
                val dimens = Dimens
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(end = dimens.space16),
                    horizontalAlignment = Alignment.End,
                ) {
                    // Modifier order matters here: clipping before clickable keeps the ripple and
                    // touch area inside the circle, the translucent black background (20% alpha)
                    // is drawn inside that clip, and the final padding becomes inner spacing
                    // around the icon and text.
                    Row(
                        modifier = Modifier
                            .clip(CircleShape)
                            .clickable(onClick = viewModel::onClickCallUs)
                            .background(Color.Black.copy(alpha = 0.2f))
                            .padding(horizontal = dimens.space12, vertical = dimens.space6),
                        horizontalArrangement = Arrangement.spacedBy(dimens.space8),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The content description is null because the "call us" text beside the
                        // icon already labels the control.
                        Image(
                            painter = painterResource(R.drawable.ic_phone_light),
                            contentDescription = null,
                            colorFilter = ColorFilter.tint(ThemeAccessors.colors.brand.brand1),
                        )
                        Text(
                            text = stringResource(R.string.call_us),
                            color = SurfaceColors.primaryContent,
                            style = ThemeAccessors.typography.body,
                        )
                    }
                }
            },
            content = {
                val dimens = Dimens

                Column(
                    modifier = Modifier
                        .padding(bottom = dimens.space24),
                    verticalArrangement = Arrangement.spacedBy(dimens.space16),
                ) {
                    NewsContent(
                        model = news,
                        onClick = viewModel::onNewsClicked,
                    )

                    // The page id is hard-coded, so this screen always shows the same generic
                    // content page through the shared GenericContentViewModel.
                    GenericContentPageContent(
                        args = GenericContentArgs(pageId = "airport-info"),
                        viewModel = genericContentViewModel,
                    )

                    // The two padding calls add up: 20 horizontal on both sides plus 8 on top,
                    // placed under the generic page content.
                    WaitingTimes(
                        modifier = Modifier
                            .padding(horizontal = dimens.space20)
                            .padding(top = dimens.space8)
                    )
                }
            }
        )
    }
}

/**
 * The current context is read during composition and captured by the effect; the when has a single
 * branch, so each new AirportInfoEvent subtype needs a branch here.
 */
@Composable
fun EventFlow<AirportInfoEvent>.HandleEvents() {
    val context = LocalContext.current
    RetrieveAsEffect { event ->
        when (event) {
            is AirportInfoEvent.Dial -> {
                context.dial(event.phone)
            }
        }
    }
}

@Composable
private fun HandleNavigation(flow: EventFlow<AirportInfoNavigationAction>) {
    val context = LocalContext.current
    // Each OpenNews action starts NewsActivity with the intent built by NewsActivity.createIntent
    // from the composition context.
    flow.RetrieveAsEffect { action ->
        when (action) {
            is AirportInfoNavigationAction.OpenNews -> {
                context.startActivity(NewsActivity.createIntent(context))
            }
        }
    }
}

/**
 * Draws the news card even when model is null, showing only the read icon and the "news" label;
 * the date and title appear only once a model arrives.
 */
@Composable
private fun NewsContent(
    model: AirportNewsUIModel?,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val dimens = Dimens
    // The outer horizontal padding comes before clip and clickable, so the 16 margin is neither
    // colored nor tappable; the later padding(16) is inner spacing within the card's shape.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = dimens.space16)
            .clip(ThemeAccessors.shapes.card)
            .background(ThemeAccessors.colors.brand.brand1)
            .clickable(onClick = onClick)
            .padding(dimens.space16),
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The comparison with true maps both a null model and unread == false to the read
                // icon, so only a loaded, unread item shows the unread variant.
                Image(
                    painter = painterResource(
                        id = if (model?.unread == true) R.drawable.ic_news_unread else R.drawable.ic_news_read,
                    ),
                    contentDescription = null,
                    modifier = Modifier.padding(end = dimens.space12),
                )
                Text(
                    text = stringResource(R.string.news),
                    color = ThemeAccessors.colors.brand.brand2,
                    style = ThemeAccessors.typography.label,
                )
            }
            // SpaceBetween pushes the publication date to the right edge opposite the icon and
            // label.
            if (model != null) {
                Text(
                    text = model.publicationDate,
                    color = SurfaceColors.secondaryContent,
                    style = ThemeAccessors.typography.caption,
                )
            }
        }
        if (model != null) {
            Text(
                text = model.title,
                modifier = Modifier.padding(top = dimens.space16),
                color = ThemeAccessors.colors.surface.surface2,
                style = ThemeAccessors.typography.title,
            )
        }
    }
}
