/*
 * Renders a car rental detail page: the main composable collects the view model's UI state, draws
 * a toolbar and crossfades between error, loading and loaded content. The category argument is
 * written to the view model's companyId once, when the screen first composes. Link and placemark
 * clicks go to the view model, which answers through a navigation event flow. A separate
 * composable consumes that flow to dial a number, open a URL or start the map activity. Loaded
 * content shows the contact, an optional markdown description and a list of placemark quick links.
 */
package net.dalvetor.mobile.carrental.details

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.jalsanix.utility.poser.composables.animations.StateCrossfade
import com.jalsanix.utility.poser.extension.RetrieveAsEffect
import com.jalsanix.utility.poser.extension.openUriSafely
import com.jalsanix.utility.utils.android.extensions.dial
import com.jalsanix.utility.utils.android.mvvm.EventFlow
import com.jalsanix.utility.utils.android.mvvm.model.TypedUIState
import quicklink.QuickLinkSection
import quicklink.quickLinkSubtitled
import app.genericcontent.ui.ContactItem
import net.dalvetor.mobile.R
import net.dalvetor.mobile.genericcontent.page.composables.MCOMarkdown
import net.dalvetor.mobile.map.MapActivity
import net.dalvetor.mobile.presentation.carrental.detail.CarRentalDetailsViewModel
import net.dalvetor.mobile.presentation.genericcontent.carrental.detail.model.CarRentalDetailNavigationAction
import net.dalvetor.mobile.presentation.genericcontent.airline.details.model.AirlineDetailUIModel
import net.dalvetor.mobile.presentation.genericcontent.airline.details.model.PlacemarkUIModel
import net.dalvetor.mobile.presentation.genericcontent.model.GenericContentLinkUIModel
import app.ui.states.ErrorContent
import app.theme.Dimens
import app.theme.LocalViewModelFactory
import app.theme.SurfaceColors
import app.theme.ThemeAccessors
import toolbar.MCOToolbarWithTitle

@Composable
fun CarRentalDetailsScreen(
  category: String,
  modifier: Modifier = Modifier,
  viewModel: CarRentalDetailsViewModel = viewModel(factory = LocalViewModelFactory.current)
) {

  val state by viewModel.state.collectAsStateWithLifecycle()
  // The owner can be absent from the composition, so the dispatcher is nullable; in that case the
  // toolbar's back click does nothing.
  val backDispatcher: OnBackPressedDispatcher? = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher

  // Navigation events are handled here, outside the state branches, so they are consumed whichever
  // of the error, loading or loaded views is on screen.
  HandleNavigation(viewModel.navigationEvents)

  // Keyed on Unit, this runs once per entry into composition. If category changes while the screen
  // stays composed, the view model keeps the old companyId.
  LaunchedEffect(Unit) {
    viewModel.companyId = category
  }

  // The scroll modifier is on the outer column, so the toolbar scrolls away together with the
  // content.
  Column(
    modifier = modifier
      .fillMaxSize()
      .verticalScroll(state = rememberScrollState())
      .background(color = ThemeAccessors.colors.base.background),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {

    // The title is the contact title only when normalDataOrNull returns data with a contact. In
    // every other case it falls back to the generic car_rental string.
    MCOToolbarWithTitle(
      title = state.normalDataOrNull()?.contact?.title ?: stringResource(id = R.string.car_rental),
      onNavigationClick = { backDispatcher?.onBackPressed() },
      navigationIcon = R.drawable.ic_arrow_back
    )

    StateCrossfade(
      state = state
    ) {
      when (it) {
        is TypedUIState.Error -> {
          ErrorContent(
            iconRes = R.drawable.ic_globe,
            title = stringResource(id = R.string.error_header_uncaught),
            body = stringResource(id = R.string.error_Cta_uncaught),
            modifier = Modifier.fillMaxSize()
          ) {
            // Retry only asks the view model to reload; the new result comes back through state
            // and the crossfade.
            viewModel.reload()
          }
        }

        TypedUIState.Loading -> {
          // While loading, an empty spacer fills the area; no progress indicator is shown.
          Spacer(modifier = Modifier.fillMaxSize())
        }

        is TypedUIState.Normal -> {

          NormalContent(
            data = it.data,
            onLinkClick = { viewModel.onLinkClicked(it) },
            onPlacemarkClick = {
              viewModel.onPlacemarkClicked(it)
            }
          )
        }
      }
    }
  }
}

/**
 * Turns each navigation action into a platform side effect, using the context and URI handler read
 * from composition locals.
 */
@Composable
private fun HandleNavigation(navigationEvents: EventFlow<CarRentalDetailNavigationAction>) {
  val context = LocalContext.current
  val uriHandler = LocalUriHandler.current

  navigationEvents.RetrieveAsEffect { action ->
    when (action) {
      is CarRentalDetailNavigationAction.Dial -> context.dial(action.number)
      is CarRentalDetailNavigationAction.OpenUrl -> uriHandler.openUriSafely(action.url)
      is CarRentalDetailNavigationAction.OpenMap -> {
        // When the action carries no map id, the fixed id below is used. The activity gets an
        // array holding only this action's uid.
        context.startActivity(
          MapActivity.createIntentWithPlacemarks(
            context,
            // Fallback map id when the action carries none
            action.map ?: "4813734383976448",
            arrayOf(action.uid)
          )
        )
      }
    }
  }
}

/**
 * Lays out the loaded page: the contact item, a divider, the optional description and then the
 * placemark links.
 */
@Composable
private fun NormalContent(
  data: AirlineDetailUIModel,
  onLinkClick: (GenericContentLinkUIModel) -> Unit,
  onPlacemarkClick: (PlacemarkUIModel) -> Unit,
  modifier: Modifier = Modifier
) {

  Column(
    modifier = Modifier
      .padding(Dimens.space16),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    ContactItem(
      uiModel = data.contact,
      onClickLink = onLinkClick
    )

    HorizontalDivider(
      modifier = Modifier.padding(vertical = Dimens.space24),
      color = SurfaceColors.surface6
    )

    // When the description is null, nothing is drawn between the divider and the quick links.
    data.description?.let {
      MCOMarkdown(
        text = it
      )
    }

    // With no placemarks, the whole block is skipped, including the heading.
    if (data.placemarks.isNotEmpty()) {
      Column(
        modifier = Modifier
          .fillMaxWidth()
          .padding(top = Dimens.space24),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
      ) {

        val quickLinks = stringResource(id = R.string.quick_links)

        Text(
          text = quickLinks,
          color = ThemeAccessors.colors.base.text,
          style = ThemeAccessors.typography.titleSmall
        )

        QuickLinkSection(
          modifier = modifier.padding(vertical = Dimens.space16)
        ) {
          // For three placemarks at indices 0, 1 and 2, lastIndex is 2, so dividers follow items 0
          // and 1 only.
          data.placemarks.forEachIndexed { index, placemark ->
            quickLinkSubtitled(
              onClick = {
                onPlacemarkClick(placemark)
              },
              title = placemark.title,
              subtitle = placemark.subtitle,
              icon = R.drawable.ic_location,
              trailingIcon = R.drawable.ic_chevron_right
            )
            // Divider between items, none after the last one
            if (index != data.placemarks.lastIndex) {
              HorizontalDivider(
                modifier = Modifier.padding(start = Dimens.space16),
                color = SurfaceColors.surface6
              )
            }
          }
        }
      }
    }
  }
}
