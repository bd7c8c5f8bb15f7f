package net.dalvetor.mobile.twitter

import android.view.View
import net.dalvetor.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import net.dalvetor.mobile.start.Screen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Twitter screen loads the timeline page of its asset in the device's language, and shows
 * the page in place of the progress bar once it has loaded.
 */
@RunWith(RobolectricTestRunner::class)
class TwitterWebViewActivityTest {

    @After
    fun closeScreens() = Screen.closeAll()
    @Test
    @Config(qualifiers = "es")
    fun loadsTheTimelineInTheDeviceLanguage() {
        val controller = Robolectric.buildActivity(TwitterWebViewActivity::class.java).setup()
        val activity = controller.get()
        val webView = activity.findViewById<android.webkit.WebView>(R.id.webView)

        val page = shadowOf(webView).lastLoadData.data
        assertTrue(page, "class=\"twitter-timeline\" data-lang=\"es\"" in page)
        shadowOf(webView).webViewClient.onPageFinished(webView, null)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progressBar)!!.visibility)
        controller.destroy()
    }
}
