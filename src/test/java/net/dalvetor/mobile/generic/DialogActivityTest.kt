/*
 * Starts DialogActivity under Robolectric with a message extra and checks that this text appears
 * in the titleText view. One test taps that view and expects the activity to be finishing. The
 * other recreates the activity first and expects the same text on the new instance, so the message
 * has to survive recreation.
 */
package net.dalvetor.mobile.generic

import android.content.Intent
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import net.dalvetor.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import net.dalvetor.mobile.start.Screen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The message dialog shows its message and a tap closes it. */
@RunWith(RobolectricTestRunner::class)
class DialogActivityTest {

    @After
    fun closeScreens() = Screen.closeAll()
    @Test
    fun showsTheMessageAndClosesOnTap() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), DialogActivity::class.java)
            .putExtra(DialogActivity.MESSAGE, "Gate changed to 12")
        val controller = Robolectric.buildActivity(DialogActivity::class.java, intent).setup()
        // The !! fails the test with a NullPointerException before any assertion runs if the
        // layout has no titleText view.
        val title = controller.get().findViewById<TextView>(R.id.titleText)!!

        assertEquals("Gate changed to 12", title.text.toString())
        title.performClick()
        // The check reads isFinishing on the same instance right after the click, so true means
        // the tap called finish and did not just hide the view.
        assertTrue(controller.get().isFinishing)
        controller.destroy()
    }

    @Test
    fun aRecreatedDialogKeepsItsMessage() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), DialogActivity::class.java)
            .putExtra(DialogActivity.MESSAGE, "Gate changed to 12")
        // setup brings the activity to resumed. recreate then tears it down and builds a new
        // instance with the same intent, and controller.get() returns that new instance.
        val controller = Robolectric.buildActivity(DialogActivity::class.java, intent).setup().recreate()
        assertEquals("Gate changed to 12", controller.get().findViewById<TextView>(R.id.titleText)!!.text.toString())
        controller.destroy()
    }
}
