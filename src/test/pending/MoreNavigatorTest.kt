package net.dalvetor.mobile.more

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import net.dalvetor.mobile.buildinfo.BuildInfoActivity
import net.dalvetor.mobile.genericcontent.page.GenericContentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** (pending: move to src/test/java when MoreNavigator's closure compiles) The More rows' targets. */
@RunWith(RobolectricTestRunner::class)
class MoreNavigatorTest {
    @Test
    fun eachRowOpensItsTarget() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = Fragment()
        activity.supportFragmentManager.beginTransaction().add(fragment, "more").commitNow()
        val navigator = MoreNavigator(fragment)
        val started = shadowOf(activity)

        navigator.navigateToFeedbackForm()
        val feedback = started.nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, feedback.action)
        assertEquals("https://airport.example/feedback/?appid=YOUR_APP_ID", feedback.dataString)

        navigator.openTermsOfUse()
        val terms = started.nextStartedActivity
        assertEquals(GenericContentActivity::class.java.name, terms.component?.className)
        assertEquals("page-terms-of-use", terms.getStringExtra("page_id"))

        navigator.navigateToBuildInfo()
        assertEquals(BuildInfoActivity::class.java.name, started.nextStartedActivity.component?.className)
    }
}
