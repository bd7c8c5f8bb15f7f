/*
 * Hosts MoreFragment in a bare FragmentActivity and clicks through its rows in one pass, reading
 * each started intent from the activity's shadow. Rows that open a link or another activity are
 * checked by the intent's data, extra or component. Styleguide and Showcase are checked by a text
 * on the screen they show and then left with back. About is followed into its terms row and the
 * licence list, down to one licence's text.
 */
package net.dalvetor.mobile.more

import android.content.Intent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.fragment.app.FragmentActivity
import net.dalvetor.mobile.buildinfo.BuildInfoActivity
import net.dalvetor.mobile.genericcontent.page.GenericContentActivity
import net.dalvetor.mobile.stubserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.After
import net.dalvetor.mobile.start.Screen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The More tab as the component builds it: its rows open the feedback form, the Orlando
 * experience page and build info as intents, the styleguide and showcase screens, and About with
 * its terms page, the open-source credits and a licence text.
 */
@RunWith(RobolectricTestRunner::class)
class MoreNavigatorTest {

    @After
    fun closeScreens() = Screen.closeAll()
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun eachRowOpensItsScreen() {
        LocalServer.start()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so its content is there before the first
        // click.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, MoreFragment()).commitNow()
        val started = shadowOf(activity)
        // nextStartedActivity takes the oldest unread intent, so each call has to come after the
        // click that started it, in the same order.
        fun next(): Intent = started.nextStartedActivity
        // runOnIdle lets compose settle, then runs the back press on the UI thread, so the next
        // click lands on the More list again.
        fun back() = rule.runOnIdle { activity.onBackPressedDispatcher.onBackPressed() }

        rule.onNodeWithText("Feedback").performClick()
        assertEquals("https://airport.example/feedback/?appid=YOUR_APP_ID", next().dataString)
        rule.onNodeWithText("Orlando experience").performClick()
        assertEquals("page-orlando-experience", next().getStringExtra("page_id"))
        rule.onNodeWithText("Build info").performClick()
        assertEquals(BuildInfoActivity::class.java.name, next().component?.className)

        rule.onNodeWithText("Styleguide").performClick()
        rule.onNodeWithText("Typography").assertExists()
        back()
        rule.onNodeWithText("Showcase").performClick()
        rule.onNodeWithText("Generic Content").assertExists()
        back()

        rule.onNodeWithText("About").performClick()
        rule.onNodeWithText("Terms of service").performClick()
        next().let {
            assertEquals(GenericContentActivity::class.java.name, it.component?.className)
            assertEquals("page-terms-of-use", it.getStringExtra("page_id"))
        }
        rule.onNodeWithText("Open-source licences").performClick()
        // Waits up to five seconds for a Retrofit row, so the test does not assume the licence
        // list is ready on first composition.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Retrofit").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Retrofit").performClick()
        // substring = true because the licence text starts with this title and goes on after it.
        rule.onNodeWithText("Apache License, Version 2.0", substring = true).assertExists()
    }
}
