/*
 * Renders a scrollable showcase screen of toolbar variants on the themed background.
 * ShowcaseToolbars lays out two headed groups. Each group calls one toolbar composable four times,
 * pairing a null or default navigationIcon with and without an action icon. Every click callback
 * is a private function reference that returns Unit, so taps have no effect. Header supplies the
 * themed section titles.
 */
package net.dalvetor.mobile.component.showcase

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.dalvetor.mobile.R
import app.theme.Dimens
import app.theme.ThemeAccessors
import toolbar.GradientToolbarWithTitle
import toolbar.MCOToolbarWithTitle

@Composable
fun ShowcaseToolbars(modifier: Modifier) {
    val colors = ThemeAccessors.colors
    // The caller's modifier comes first, so its size and placement apply before background,
    // scrolling and insets are added. Background sits before both paddings, so it also fills the
    // system-bar inset and the 16 spacing area.
    Column(
        modifier = modifier
            .background(colors.palette.background)
            .verticalScroll(rememberScrollState())
            .systemBarsPadding()
            .padding(Dimens.space16),
        verticalArrangement = Arrangement.spacedBy(Dimens.space16),
    ) {
        // Each group follows the same order: null navigationIcon, then the default navigationIcon,
        // then both again with an ic_add action.
        Header("Regular Toolbar")
        // Regular toolbars get an explicit surface background on top of the full-width layout.
        MCOToolbarWithTitle(
            title = "Title Here",
            onNavigationClick = ::onRegularTitleClick,
            modifier = Modifier
                .fillMaxWidth()
                .background(colors.palette.surface),
            navigationIcon = null,
        )
        MCOToolbarWithTitle(
            title = "Title Here",
            onNavigationClick = ::onRegularNavigationClick,
            modifier = Modifier
                .fillMaxWidth()
                .background(colors.palette.surface),
        )
        // Here onActionClick and actionIcon are added while navigationIcon stays null.
        MCOToolbarWithTitle(
            title = "Title Here",
            onNavigationClick = ::onPrimaryActionClick,
            modifier = Modifier
                .fillMaxWidth()
                .background(colors.palette.surface),
            navigationIcon = null,
            onActionClick = ::onNavigationIconClick,
            actionIcon = R.drawable.ic_add,
        )
        MCOToolbarWithTitle(
            title = "Title Here",
            onNavigationClick = ::onOverflowClick,
            modifier = Modifier
                .fillMaxWidth()
                .background(colors.palette.surface),
            onActionClick = ::onRegularActionClick,
            actionIcon = R.drawable.ic_add,
        )

        // Unlike the regular group, these toolbars get no background modifier, only fillMaxWidth.
        Header("Gradient Toolbar")
        GradientToolbarWithTitle(
            title = "Title Here",
            onNavigationClick = ::onGradientTitleClick,
            modifier = Modifier.fillMaxWidth(),
            navigationIcon = null,
        )
        GradientToolbarWithTitle(
            title = "Title Here",
            onNavigationClick = ::onGradientNavigationIconClick,
            modifier = Modifier.fillMaxWidth(),
        )
        GradientToolbarWithTitle(
            title = "Title Here",
            onNavigationClick = ::onGradientActionClick,
            modifier = Modifier.fillMaxWidth(),
            navigationIcon = null,
            onActionClick = ::onGradientOverflowClick,
            actionIcon = R.drawable.ic_add,
        )
        GradientToolbarWithTitle(
            title = "Title Here",
            onNavigationClick = ::onGradientTrailingClick,
            modifier = Modifier.fillMaxWidth(),
            onActionClick = ::onGradientLeadingClick,
            actionIcon = R.drawable.ic_add,
        )
    }
}

/**
 * Shared section title drawn in the theme's text color and sectionTitle style; modifier defaults
 * to the empty Modifier.
 */
@Composable
private fun Header(
    title: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = title,
        modifier = modifier,
        color = ThemeAccessors.colors.palette.text,
        style = ThemeAccessors.typography.sectionTitle,
    )
}

/**
 * Each handler takes no arguments and returns Unit, so these references only fill the click
 * callback parameters.
 */
private fun onPrimaryActionClick() = Unit
private fun onNavigationIconClick() = Unit
private fun onOverflowClick() = Unit
private fun onRegularNavigationClick() = Unit
private fun onRegularTitleClick() = Unit
private fun onRegularActionClick() = Unit
private fun onGradientTitleClick() = Unit
private fun onGradientNavigationIconClick() = Unit
private fun onGradientActionClick() = Unit
private fun onGradientOverflowClick() = Unit
private fun onGradientLeadingClick() = Unit
private fun onGradientTrailingClick() = Unit
