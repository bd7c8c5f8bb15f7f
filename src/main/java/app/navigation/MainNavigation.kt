/*
 * Draws the app's bottom navigation bar from a caller-supplied list of tabs, each carrying its
 * selection and alert flags. MainNavigation turns every list entry into a bar item whose icon and
 * label come from TabIcon and TabLabel. Those helpers resolve drawable and string resource ids
 * through private extension properties on MainNavigationTabs. A click only hands the tapped tab to
 * onTab. Selection state lives with the caller, so the highlight changes only when a new list with
 * updated flags is passed in.
 */
package app.navigation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import app.theme.SurfaceColors
import app.theme.ThemeAccessors

import kotlinx.collections.immutable.ImmutableList

import net.dalvetor.mobile.presentation.navigation.model.MainNavigationTabs
import net.dalvetor.mobile.presentation.navigation.model.SelectableMainNavigationTab

/**
 * The bottom bar: a shadowed box holding a full-width navigation bar with one item per tab.
 */
@Composable
fun MainNavigation(
    onTab: (SelectableMainNavigationTab) -> Unit,
    tabs: ImmutableList<SelectableMainNavigationTab>,
    modifier: Modifier = Modifier
) {
    Box(modifier = modifier.shadow(24.dp)) {
        // The bar takes its background from the theme's surface1.
        NavigationBar(
            modifier = Modifier.fillMaxWidth(),
            containerColor = ThemeAccessors.colors.surface.surface1,
            tonalElevation = 0.dp
        ) {
            // Items appear in list order, and an empty list yields a bar with no items.
            for (selectableTab in tabs) {
                // The transparent indicator removes the selection pill, so selection shows only
                // through the icon variant and the label colour.
                NavigationBarItem(
                    selected = selectableTab.isSelected,
                    onClick = { onTab(selectableTab) },
                    icon = { TabIcon(selectableTab) },
                    label = { TabLabel(selectableTab) },
                    colors = NavigationBarItemDefaults.colors(indicatorColor = Color.Transparent)
                )
            }
        }
    }
}

@Composable
private fun TabIcon(tab: SelectableMainNavigationTab) {
    // Alert is checked together with selection first, so a selected tab with an alert gets the
    // selected badge variant. For example, AirportInfo with both flags set resolves to 2131165481,
    // not 2131165480.
    val painter = painterResource(
        if (tab.isSelected && tab.hasAlert) {
            tab.data.iconSelectedBadge
        } else if (tab.hasAlert) {
            tab.data.iconBadge
        } else if (tab.isSelected) {
            tab.data.iconSelected
        } else {
            tab.data.icon
        }
    )
    // The null content description leaves the icon to accessibility services as decoration; the
    // tab's name comes from the label text.
    Image(painter, contentDescription = null, modifier = Modifier.size(24.dp))
}

@Composable
private fun TabLabel(tab: SelectableMainNavigationTab) {
    // The selected label takes its colour from the theme's neutral light text. The unselected label
    // uses the fixed SurfaceColors surface2 value, not the theme.
    val color = if (tab.isSelected) ThemeAccessors.colors.neutral.light else SurfaceColors.surface2
    // Long titles are cut to one line ending in an ellipsis, so every item keeps the same height.
    Text(
        text = stringResource(tab.data.title),
        color = color,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = ThemeAccessors.typography.label
    )
}

/**
 * An exhaustive when with no else branch, so adding a MainNavigationTabs value fails to compile
 * until each of these five mappings handles it.
 */
private val MainNavigationTabs.icon: Int
    get() = when (this) {
        MainNavigationTabs.Home -> 2131165476
        MainNavigationTabs.ToAndFrom -> 2131165486
        MainNavigationTabs.AirportInfo -> 2131165478
        MainNavigationTabs.Map -> 2131165482
        MainNavigationTabs.More -> 2131165484
    }

/**
 * Only AirportInfo has a badge drawable distinct from its plain icon; every other tab maps to the
 * same id as in icon, so an alert does not change its look.
 */
private val MainNavigationTabs.iconBadge: Int
    get() = when (this) {
        MainNavigationTabs.Home -> 2131165476
        MainNavigationTabs.ToAndFrom -> 2131165486
        MainNavigationTabs.AirportInfo -> 2131165479
        MainNavigationTabs.Map -> 2131165482
        MainNavigationTabs.More -> 2131165484
    }

/**
 * Each tab has a selected drawable different from its unselected one.
 */
private val MainNavigationTabs.iconSelected: Int
    get() = when (this) {
        MainNavigationTabs.Home -> 2131165477
        MainNavigationTabs.ToAndFrom -> 2131165487
        MainNavigationTabs.AirportInfo -> 2131165480
        MainNavigationTabs.Map -> 2131165483
        MainNavigationTabs.More -> 2131165485
    }

/**
 * As with iconBadge, only AirportInfo differs from its iconSelected value; the other tabs reuse
 * their selected id.
 */
private val MainNavigationTabs.iconSelectedBadge: Int
    get() = when (this) {
        MainNavigationTabs.Home -> 2131165477
        MainNavigationTabs.ToAndFrom -> 2131165487
        MainNavigationTabs.AirportInfo -> 2131165481
        MainNavigationTabs.Map -> 2131165483
        MainNavigationTabs.More -> 2131165485
    }

/**
 * String resource ids that TabLabel resolves with stringResource for the item label.
 */
private val MainNavigationTabs.title: Int
    get() = when (this) {
        MainNavigationTabs.Home -> 2131886625
        MainNavigationTabs.ToAndFrom -> 2131886628
        MainNavigationTabs.AirportInfo -> 2131886624
        MainNavigationTabs.Map -> 2131886629
        MainNavigationTabs.More -> 2131886627
    }
