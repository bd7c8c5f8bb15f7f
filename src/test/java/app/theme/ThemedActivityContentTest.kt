/*
 * Sets content with setThemedActivityContent on a Robolectric activity and records, from inside
 * the composition, the theme's title style and the activity from localActivity. It then checks the
 * rendered empty-state texts. The recorded values are plain vars written during composition and
 * read only after the node assertions have found the composed texts.
 */
package app.theme

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import app.ui.states.EmptyContent
import net.dalvetor.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Every Compose screen starts with setThemedActivityContent: the screen composes inside MCOTheme
 * (with the markdown theme and components provided), reads the theme through ThemeAccessors, and
 * finds its activity in localActivity.
 */
@RunWith(RobolectricTestRunner::class)
class ThemedActivityContentTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun aScreenThemedWithSetThemedActivityContentComposesAndReadsTheTheme() {
        // Typed as Any? because only equality and identity are checked, so the test needs no
        // knowledge of their types.
        var titleStyle: Any? = null
        var providedActivity: Any? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setThemedActivityContent {
            titleStyle = ThemeAccessors.typography.title
            providedActivity = localActivity.current
            EmptyContent(
                iconRes = R.drawable.arrow_up,
                title = "No flights",
                body = "Pull to refresh",
            )
        }

        rule.onNodeWithText("No flights").assertIsDisplayed()
        rule.onNodeWithText("Pull to refresh").assertIsDisplayed()
        // A freshly built typography has to equal the one the theme provides, so the theme's title
        // style is what createTypography produces.
        assertEquals(createTypography().title, titleStyle)
        // assertSame: the composition must see the very activity instance it was set on, not an
        // equal one.
        assertSame(activity, providedActivity)
    }
}
