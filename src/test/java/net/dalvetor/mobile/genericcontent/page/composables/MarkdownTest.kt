/*
 * Renders one markdown string with MCOMarkdown in the app theme on a plain ComponentActivity and
 * inspects the semantics tree. It expects the heading text, a separate bullet node for each
 * unordered item and a separate number node for ordered items, and the item texts. It also expects
 * a paragraph whose link markdown is stripped, with the address kept as a URL link annotation.
 */
package net.dalvetor.mobile.genericcontent.page.composables

import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.text.LinkAnnotation
import app.theme.setThemedActivityContent
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Markdown from the content store is parsed and drawn by the app's MCOMarkdown: a heading, the
 * items of a list with their bullets and numbers, and a link that keeps its address.
 */
@RunWith(RobolectricTestRunner::class)
class MarkdownTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun headingsListsAndLinksAreRendered() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setThemedActivityContent {
            MCOMarkdown(
                text = "# Parking\n\n- Economy lot\n- Garage\n\n1. Pay\n2. Leave\n\nSee [the rates](https://example.org/rates)."
            )
        }

        rule.onNodeWithText("Parking").assertIsDisplayed()
        // Two nodes because the unordered list has two items, and each bullet is its own text node
        // apart from the item text.
        rule.onAllNodesWithText("• ").assertCountEquals(2)
        rule.onNodeWithText("Economy lot").assertIsDisplayed()
        // Ordered items also get their number as a separate node, which is why "2. " and "Leave"
        // are found apart.
        rule.onNodeWithText("2. ").assertIsDisplayed()
        rule.onNodeWithText("Leave").assertIsDisplayed()
        // The range 0 to 14 covers all 14 characters of "See the rates.", so the one annotation
        // found must be the link on "the rates". single fails on none or several.
        val link = rule.onNodeWithText("See the rates.").fetchSemanticsNode()
            .config[SemanticsProperties.Text].single()
            .getLinkAnnotations(0, 14).single().item as LinkAnnotation.Url
        assertEquals("https://example.org/rates", link.url)
    }
}
