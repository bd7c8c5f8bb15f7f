/*
 * Builds BuildInfoActivity with the local server running, idles the main looper and collects every
 * TextView's text from the window. Menu items are clicked through the activity's shadow, and each
 * action's result is read from the latest toast. A second test recreates the activity to check
 * that its rows are not added twice, and Screen.closeAll runs after each test.
 */
package net.dalvetor.mobile.buildinfo

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import net.dalvetor.mobile.R
import net.dalvetor.mobile.stubserver.LocalServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import net.dalvetor.mobile.start.Screen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/**
 * Build info as the component builds it: the build's values and the local server's URL, and the
 * app's menu handler runs the crash test (reported, not thrown) and the database dump.
 */
@RunWith(RobolectricTestRunner::class)
class MCOBuildInfoMenuHandlerTest {

    @After
    fun closeScreens() = Screen.closeAll()

    /**
     * Depth-first walk that keeps child order and collects the text of every TextView, including
     * subclasses; any other view adds nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun showsTheBuildValuesAndRunsTheMenuActions() {
        // The server's apiUrl is the value the backend row is expected to show.
        val server = LocalServer.start()
        val controller = Robolectric.buildActivity(BuildInfoActivity::class.java).setup()
        val activity = controller.get()
        // Lets the posted work that builds the screen finish before the view tree is read.
        shadowOf(Looper.getMainLooper()).idle()

        val rows = texts(activity.window.decorView)
        assertTrue(rows.toString(), "VERSION_NAME: 5.1.1" in rows)
        assertTrue(rows.toString(), "Backend URL: ${server.apiUrl}" in rows)

        // A true result means the item was handled; the toast shows that the crash was reported
        // rather than thrown.
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_crash))
        assertEquals("Crash report submitted", ShadowToast.getTextOfLatestToast())
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_database_dump))
        // \d+ accepts any placemark count, and the toast text serves as the failure message.
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().matches(Regex("There's \\d+ placemarks in the database")))
        controller.destroy()
    }

    @Test
    fun aRecreatedScreenShowsItsValuesOnce() {
        val server = LocalServer.start()
        // recreate destroys the activity and builds it again from its saved state, so rows added
        // again on top of restored ones would show up twice.
        val controller = Robolectric.buildActivity(BuildInfoActivity::class.java).setup().recreate()
        shadowOf(Looper.getMainLooper()).idle()

        val rows = texts(controller.get().window.decorView)
        // Counting exact matches catches duplicated rows, which a plain contains check would miss.
        assertEquals(rows.toString(), 1, rows.count { it == "VERSION_NAME: 5.1.1" })
        assertTrue(rows.toString(), "Backend URL: ${server.apiUrl}" in rows)
        controller.destroy()
    }
}
