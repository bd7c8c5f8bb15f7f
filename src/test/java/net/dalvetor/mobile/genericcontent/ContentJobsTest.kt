/*
 * Walks the app from a synced start with UserSteps. A test selects a pager tab, taps a shown text,
 * and passes the starting activity to next to get the screen that tap opened before it waits for
 * that screen's texts. It covers a content page's rendered markdown and its internal link, and the
 * airline and car rental lists and their details. It also covers the home news alert, the Airport
 * info header image, and a contextual message whose link switches tabs.
 */
package net.dalvetor.mobile.genericcontent

import androidx.lifecycle.ViewModelProvider
import net.dalvetor.mobile.airline.details.AirlineDetailsActivity
import net.dalvetor.mobile.airline.list.AirlineListActivity
import net.dalvetor.mobile.airportinfo.AirportInfoFragment
import net.dalvetor.mobile.carrental.details.CarRentalDetailsActivity
import net.dalvetor.mobile.carrental.list.CarRentalListActivity
import net.dalvetor.mobile.genericcontent.page.GenericContentActivity
import net.dalvetor.mobile.presentation.headertheme.HeaderThemeViewModel
import net.dalvetor.mobile.start.UserSteps.next
import net.dalvetor.mobile.start.UserSteps.startSynced
import net.dalvetor.mobile.start.UserSteps.tap
import net.dalvetor.mobile.start.UserSteps.texts
import net.dalvetor.mobile.start.UserSteps.waitFor
import net.dalvetor.mobile.start.UserSteps.waitForText
import net.dalvetor.mobile.stubserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The content jobs from the app's start, on the content the store synced from the local server.
 */
@RunWith(RobolectricTestRunner::class)
class ContentJobsTest {

    @After
    fun closeTheApp() = net.dalvetor.mobile.start.UserSteps.finish()

    @Test
    fun aContentPageFromATileShowsItsMarkdownAndItsInternalLinkOpensTheNextPage() {
        val main = startSynced()
        main.ui.viewPager.currentItem = 4
        tap("Orlando experience")
        val page = next<GenericContentActivity>(main)
        assertEquals("page-orlando-experience", page.contentId)
        waitForText("Getting there")
        val shown = texts()
        assertTrue(shown.any { it.startsWith("Orlando has theme parks") })
        assertTrue(shown.any { "Rental cars on Level 1" in it })
        assertTrue(shown.any { "Visit Orlando" in it })
        // No raw markdown may remain: heading marks, link syntax and leading list dashes must all
        // have been turned into styled text.
        assertFalse(shown.any { "##" in it || "](" in it || it.startsWith("- ") })

        // The Terms of use link opens a second GenericContentActivity from the first page, so next
        // is given the page and not main.
        tap("Terms of use")
        val terms = next<GenericContentActivity>(page)
        assertEquals("page-terms-of-use", terms.contentId)
        waitForText("By using this app you agree to these terms.")
    }

    @Test
    fun theAirlineListShowsTheAirlinesAndATapTheirDetailsWithTheirCounters() {
        val main = startSynced()
        main.ui.viewPager.currentItem = 2
        waitForText("Airlines")
        tap("Airlines")
        // The Airlines tile first opens a GenericContentActivity, which in turn starts the list.
        // The inner next gets the page started from main, and the outer next gets the list started
        // from that page.
        val list = next<AirlineListActivity>(next<GenericContentActivity>(main))
        waitForText("Delta Air Lines")
        assertTrue(texts().containsAll(listOf("American Airlines", "British Airways", "JetBlue", "Southwest Airlines")))

        tap("Delta Air Lines")
        next<AirlineDetailsActivity>(list)
        waitForText("Terminal A, check-in counters 10-24.")
        // The phone number is compared as a whole text entry, unlike the page check above, which
        // looks for substrings.
        assertTrue(texts().contains("+1 800 555 0101"))
    }

    @Test
    fun theCarRentalListShowsTheCompaniesAndATapTheirDetails() {
        val main = startSynced()
        main.ui.viewPager.currentItem = 2
        waitForText("Rental cars")
        tap("Rental cars")
        val list = next<CarRentalListActivity>(next<GenericContentActivity>(main))
        waitForText("Hertz")
        assertTrue(texts().containsAll(listOf("Avis", "Enterprise")))

        tap("Hertz")
        next<CarRentalDetailsActivity>(list)
        waitForText("Counters on Level 1 of Terminals A and B.")
    }

    @Test
    fun homeShowsTheNewsAlertAndTheTabsTheirHeaderTheme() {
        val main = startSynced()
        waitForText("Expect heavy traffic at the Terminal A curb today.")
        tap("Expect heavy traffic at the Terminal A curb today.")
        // The alert tap must start an activity whose data is the alert's link, read from the main
        // activity's shadow.
        assertEquals("https://airport.example/traffic", shadowOf(main).nextStartedActivity.dataString)

        main.ui.viewPager.currentItem = 2
        val airportInfo = main.supportFragmentManager.fragments.first { it is AirportInfoFragment }
        // The view model comes from the fragment's own store, and the factory overrides nothing,
        // so this lookup relies on the fragment having already created its HeaderThemeViewModel.
        val header = ViewModelProvider(airportInfo.viewModelStore, object : ViewModelProvider.Factory {})[HeaderThemeViewModel::class.java]
        waitFor("the header theme") { header.imageUrl.value != null }
        // The expected URL is the local server's base URL with http swapped for https, plus the
        // asset path. LocalServer.start() is called here only to read that base URL.
        assertEquals(LocalServer.start().baseUrl.replace("http://", "https://") + "assets/placeholder.png", header.imageUrl.value)
    }

    @Test
    fun aContextualMessageShowsAsBannerOpensItsSheetAndItsLinkSwitchesTheTab() {
        val main = startSynced()
        waitForText("It is busy at the airport")
        tap("It is busy at the airport")
        waitForText("Allow extra time for security today.")
        tap("Open")
        // The switch to tab index 2 is awaited rather than asserted at once after the Open tap.
        waitFor("the Airport info tab") { main.ui.viewPager.currentItem == 2 }
    }
}
