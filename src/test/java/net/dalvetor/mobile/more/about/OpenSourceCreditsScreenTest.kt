/*
 * Renders OpenSourceCreditsScreen with a LicensesViewModel reading through AndroidLicenseProvider
 * for the activity, waits for the Retrofit entry and clicks it. onLicense stores the clicked
 * LibraryLicense in a local, and the assertions read its name and the start of its licence text.
 * onBack does nothing here.
 */
package net.dalvetor.mobile.more.about

import androidx.activity.ComponentActivity
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.theme.setThemedActivityContent
import com.jalsanix.utility.poser.license.AndroidLicenseProvider
import com.jalsanix.utility.poser.license.LicensesViewModel
import com.jalsanix.utility.poser.license.model.LibraryLicense
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.After
import net.dalvetor.mobile.start.Screen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * More → About → open-source credits: the list comes from the app's raw licence files, and a tap
 * hands the library's licence text on to the licence screen.
 */
@RunWith(RobolectricTestRunner::class)
class OpenSourceCreditsScreenTest {

    @After
    fun closeScreens() = Screen.closeAll()
    @get:Rule
    val rule = createEmptyComposeRule()

    @Test
    fun creditsListTheBundledLicensesAndOpenOne() {
        var opened: LibraryLicense? = null
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setThemedActivityContent {
            OpenSourceCreditsScreen(
                viewModel = LicensesViewModel(AndroidLicenseProvider(activity)),
                onLicense = { opened = it },
                onBack = {},
            )
        }

        // Polls the semantics tree for up to five seconds, because the list need not be filled on
        // first composition.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Retrofit").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Retrofit").performClick()
        assertEquals("Retrofit", opened?.name)
        // Comparing with true rather than asserting directly means a null license, or nothing
        // opened, fails as an inequality instead of throwing.
        assertEquals(true, opened?.license?.startsWith("Apache License, Version 2.0"))
    }
}
