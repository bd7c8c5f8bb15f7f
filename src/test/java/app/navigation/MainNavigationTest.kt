/*
 * Shows the bottom navigation bar in a Robolectric activity under the app's theme, then checks the
 * labels, the selected tab and the tap callback. The tabs come from every MainNavigationTabs
 * entry, with only Home selected. The content goes onto a built activity rather than through the
 * rule, so the empty compose rule is used only to find and click nodes. The clock has to be
 * advanced by hand before any node is looked up, and the activity controller is destroyed at the
 * end.
 */
package app.navigation

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.theme.setThemedActivityContent
import kotlinx.collections.immutable.toImmutableList
import net.dalvetor.mobile.presentation.navigation.model.MainNavigationTabs
import net.dalvetor.mobile.presentation.navigation.model.SelectableMainNavigationTab
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The bottom bar shows an item per tab with its label, marks the selected one and reports taps. */
@RunWith(RobolectricTestRunner::class)
class MainNavigationTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun theBarShowsEveryTabAndReportsTheTappedOne() {
        // Records each tab handed to onTab, in call order, so the check covers which tab was
        // reported and how many times.
        val tapped = mutableListOf<SelectableMainNavigationTab>()
        val tabs = MainNavigationTabs.entries.map {
            // The alert flag is set on AirportInfo only to vary the input; nothing below asserts
            // on it.
            SelectableMainNavigationTab(it, isSelected = it == MainNavigationTabs.Home, hasAlert = it == MainNavigationTabs.AirportInfo)
        }.toImmutableList()
        // The clock is driven by hand: auto-advancing, Compose under Robolectric never reports this bar idle.
        rule.mainClock.autoAdvance = false
        val controller = Robolectric.buildActivity(ComponentActivity::class.java).setup()
        val activity = controller.get()
        activity.setThemedActivityContent { MainNavigation(onTab = { tapped += it }, tabs = tabs) }

        // One second of manual time lets composition and layout finish before the first lookup.
        rule.mainClock.advanceTimeBy(1_000)
        listOf("Home", "To & from", "Airport info", "Map", "More").forEach {
            rule.onNodeWithText(it).assertIsDisplayed()
        }
        rule.onNodeWithText("Home").assertIsSelected()
        rule.onNodeWithText("Map").performClick()

        // tabs keeps the order of MainNavigationTabs.entries, so this holds only if Map is the
        // fourth entry; a single-item list means the one click produced exactly one callback.
        assertEquals(listOf(tabs[3]), tapped)
        controller.destroy()
    }
}
