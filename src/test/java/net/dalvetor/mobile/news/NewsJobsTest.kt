/*
 * Drives the news feature under Robolectric through the shared UserSteps helpers: the news list
 * and the badge on its tab, the push-token subscription checked against the local server, and a
 * news push that opens the news screen. Each test starts its own app and the @After hook closes
 * it. Waits poll a condition through waitFor or waitForText instead of sleeping a fixed time.
 */
package net.dalvetor.mobile.news

import android.app.NotificationManager
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import java.net.HttpURLConnection
import java.net.URL
import net.dalvetor.mobile.notifications.NotificationListenerService
import net.dalvetor.mobile.notifications.SharedPreferencesNotificationStorage
import net.dalvetor.mobile.presentation.navigation.MainNavigationViewModel
import net.dalvetor.mobile.presentation.navigation.model.MainNavigationTabs
import net.dalvetor.mobile.start.UserSteps.back
import net.dalvetor.mobile.start.UserSteps.launch
import net.dalvetor.mobile.start.UserSteps.next
import net.dalvetor.mobile.start.UserSteps.start
import net.dalvetor.mobile.start.UserSteps.tap
import net.dalvetor.mobile.start.UserSteps.texts
import net.dalvetor.mobile.start.UserSteps.waitFor
import net.dalvetor.mobile.start.UserSteps.waitForText
import net.dalvetor.mobile.stubserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * News from the app's start, on the local server's news.
 */
@RunWith(RobolectricTestRunner::class)
class NewsJobsTest {

    /**
     * JUnit runs this after every test, failed ones included, so a test that breaks midway still
     * closes the app it started.
     */
    @After
    fun closeTheApp() = net.dalvetor.mobile.start.UserSteps.finish()

    /**
     * These are the titles in the order the list must show them. The first test compares this
     * order with the screen, and the other tests wait for the first title.
     */
    private val titles = listOf("New non-stop route to London", "Construction at the Terminal A curb", "Parking rates for the holidays")

    @Test
    fun newsListsTheItemsNewestFirstAndReadingThemClearsTheTabBadge() {
        val main = start()
        // The factory overrides nothing, so this lookup is meant to return the view model already
        // in the activity's store rather than build a new one. The badge read below is then the
        // same tab state the screen draws.
        val navigation = ViewModelProvider(main.viewModelStore, object : ViewModelProvider.Factory {})[MainNavigationViewModel::class.java]
        // The badge is the hasAlert flag of the AirportInfo tab. first() throws if no tab has that
        // data.
        fun badge() = navigation.tabs.value.first { it.data == MainNavigationTabs.AirportInfo }.hasAlert
        // The badge must be set before News is opened, so that clearing it later is an observed
        // change and not its starting state.
        waitFor("the Airport info badge") { badge() }

        // This pages the main pager to page 2 before the tap, so the News entry is on screen where
        // tap can find it by its text.
        main.ui.viewPager.currentItem = 2
        tap("News")
        val news = next<NewsActivity>(main)
        waitForText(titles[0])
        // The filter drops every other text on screen, but each title must appear exactly once and
        // in the listed order. A duplicated title makes the lists unequal.
        assertEquals(titles, texts(news).filter { it in titles })
        // Only the English title may show. The Spanish version of the first title must not.
        assertFalse(texts(news).contains("Nueva ruta sin escalas a Londres"))

        back(news, main)
        // The badge clears only after the list has been read and the user is back on the main
        // screen.
        waitFor("the badge to clear") { !badge() }
    }

    @Test
    fun theAppSubscribesItsPushTokenToNewsAlertsOnTheServer() {
        // The server starts before the app, so the app's subscription call has somewhere to land.
        val server = LocalServer.start()
        start()
        // The token FCM gave the app, or one as FCM would store it.
        val storage = SharedPreferencesNotificationStorage(ApplicationProvider.getApplicationContext())
        // If FCM has stored no token, the test stores "news-token" itself. also returns that same
        // string, so token always holds whatever the app will read.
        val token = storage.getToken() ?: "news-token".also { storage.storeToken(it) }
        // This polls the server until it reports the token as subscribed.
        waitFor("the alert subscription") { isSubscribed(server.apiUrl, token) }
    }

    @Test
    fun aNewsPushOpensNewsActivity() {
        LocalServer.start()
        val service = Robolectric.setupService(NotificationListenerService::class.java)
        // The bundle carries only type "alert" and a message, as a news push would. The first
        // argument is null.
        service.buildNotification(null, Bundle().apply {
            putString("type", "alert")
            putString("message", "New non-stop route to London")
        })
        val manager = ApplicationProvider.getApplicationContext<android.content.Context>().getSystemService(NotificationManager::class.java)
        // The posted notification is looked up by id 527. Robolectric's PendingIntent shadow
        // returns the intent saved in its contentIntent.
        val intent = shadowOf(shadowOf(manager).getNotification(527).contentIntent).savedIntent
        // component!! throws if the saved intent is implicit, so this assertion requires an
        // explicit NewsActivity target.
        assertEquals(NewsActivity::class.java.name, intent.component!!.className)
        // The same intent the notification holds launches the screen, which then has to load the
        // news on its own.
        launch<NewsActivity>(intent)
        waitForText(titles[0])
    }

    /**
     * Posts a form body of type and endpoint to the server's is_subscribed route and scans the raw
     * reply for the literal text "subscribed":true, so any other spacing in the JSON reads as
     * false. A non-2xx status makes inputStream throw instead of returning false.
     */
    private fun isSubscribed(apiUrl: String, token: String): Boolean {
        val connection = URL(apiUrl + "alertnotification/is_subscribed").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write("type=alert&endpoint=$token".toByteArray()) }
        return connection.inputStream.bufferedReader().readText().contains("\"subscribed\":true")
    }
}
