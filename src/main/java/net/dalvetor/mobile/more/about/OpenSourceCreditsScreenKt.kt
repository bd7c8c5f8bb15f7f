/*
 * Shows the open-source licenses screen: a titled toolbar above a list of libraries, driven by a
 * view model's UI state. The public composable collects that state and passes it to a private
 * stateless overload. The overload stacks the toolbar over a content area that switches between
 * loading, error and loaded views. In the loaded view each library is a tappable row that reports
 * its license through onLicense, while the toolbar's navigation click calls onBack.
 */
package net.dalvetor.mobile.more.about

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import app.theme.Dimens
import app.theme.SurfaceColors
import app.theme.ThemeAccessors

import com.jalsanix.utility.poser.composables.animations.StateCrossfade
import com.jalsanix.utility.poser.license.LicensesViewModel
import com.jalsanix.utility.poser.license.model.LibraryLicense
import com.jalsanix.utility.utils.android.mvvm.model.TypedUIState

import quicklink.QuickLinkSection
import quicklink.quickLinkTitled

import kotlinx.collections.immutable.ImmutableList

import net.dalvetor.mobile.R

import toolbar.MCOToolbarWithTitle

@Composable
fun OpenSourceCreditsScreen(viewModel: LicensesViewModel, onLicense:(LibraryLicense)->Unit, onBack:()->Unit, modifier: Modifier = Modifier){
    // Collection follows the lifecycle, so updates are gathered only while the screen is at least
    // started, and the latest value is read on return.
    val state by viewModel.state.collectAsStateWithLifecycle()
    // Overload resolution picks the private version because the first argument is the collected
    // state rather than the view model.
    OpenSourceCreditsScreen(state, onLicense, onBack, modifier)
}

@Composable
private fun OpenSourceCreditsScreen(state: TypedUIState<ImmutableList<LibraryLicense>, Unit>, onLicense: (LibraryLicense) -> Unit, onBack: () -> Unit, modifier: Modifier = Modifier) {
    Column(
        modifier = modifier.background(color = ThemeAccessors.colors.background.main),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        MCOToolbarWithTitle(title = stringResource(R.string.licenses), onNavigationClick = onBack, modifier = Modifier.fillMaxWidth())

        // weight(1f) gives the content all height left under the toolbar, so the fillMaxSize
        // children and the vertical scroll get a bounded size.
        Content(state = state, onLicense = onLicense, modifier = Modifier.weight(1f))
    }
}

@Composable
private fun Content(state: TypedUIState<ImmutableList<LibraryLicense>, Unit>, onLicense: (LibraryLicense)->Unit, modifier: Modifier = Modifier) {
    StateCrossfade(state = state, modifier = modifier) {
        // The block receives the state being drawn, and renderState maps each state type to its
        // own full-size view.
        renderState(onLicense, it)
    }
}

/**
 * Only the Normal branch uses onLicense and reads the library list from it.data.
 */
@Composable
private inline fun renderState(
    noinline onLicense: (LibraryLicense) -> Unit, it: TypedUIState<ImmutableList<LibraryLicense>, Unit>
) =
    when (it) {
        is TypedUIState.Error -> Error(modifier = Modifier.fillMaxSize())
        is TypedUIState.Loading -> Loading(modifier = Modifier.fillMaxSize())
        is TypedUIState.Normal -> Normal(licenses = it.data, onLicense = onLicense, modifier = Modifier.fillMaxSize())
    }
@Composable
private fun Error(modifier: Modifier = Modifier) {
    Box(modifier = modifier)
}

@Composable
private fun Loading(modifier: Modifier = Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        CircularProgressIndicator(color = ThemeAccessors.colors.primary.main)
    }
}

@Composable
private fun Normal(licenses: ImmutableList<LibraryLicense>, onLicense: (LibraryLicense) -> Unit, modifier: Modifier = Modifier) {
    // Scroll comes before padding, so the padding scrolls together with the rows.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(horizontal = Dimens.space16, vertical = Dimens.space24),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        QuickLinkSection {
            licenses.forEachIndexed { index, it ->
                quickLinkTitled(title = it.name,
                    onClick = { onLicense(it) },
                    trailingIcon = 2131165431)

                // Dividers go only between rows: with three libraries lastIndex is 2, so dividers
                // follow indexes 0 and 1 only. A single library gets no divider, and an empty list
                // leaves the section without rows.
                if (index != licenses.lastIndex) {
                    // The start inset keeps each divider from reaching the left edge of the
                    // section.
                    HorizontalDivider(
                        modifier = Modifier.padding(start = Dimens.space16),
                        color = SurfaceColors.surface6
                    )
                }
            }
        }
    }
}
