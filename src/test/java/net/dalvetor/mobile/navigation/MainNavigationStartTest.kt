package net.dalvetor.mobile.navigation

import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import net.dalvetor.mobile.MCOApplication
import net.dalvetor.mobile.airportinfo.AirportInfoFragment
import net.dalvetor.mobile.dashboard.DashboardFragment
import net.dalvetor.mobile.more.MoreFragment
import net.dalvetor.mobile.presentation.navigation.model.MainNavigationTabs
import net.dalvetor.mobile.whereis.PlacemarkBrowserFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import tofrom.ui.ToFromNavigationFragment

/**
 * The launcher starts through MCOApplication and its component: MainNavigationActivity opens on
 * the tab its extra selects, with the five tab fragments, and moving the pager opens another tab.
 */
@RunWith(RobolectricTestRunner::class)
class MainNavigationStartTest {

    @Test
    fun theLauncherOpensTheFiveTabsAndSwitchesBetweenThem() {
        net.dalvetor.mobile.stubserver.LocalServer.start()
        val context = ApplicationProvider.getApplicationContext<MCOApplication>()
        val launcher = context.packageManager.resolveActivity(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName), 0
        )!!
        assertEquals(MainNavigationActivity::class.java.name, launcher.activityInfo.name)

        val controller = Robolectric.buildActivity(
            MainNavigationActivity::class.java, MainNavigationActivity.createIntent(context, MainNavigationTabs.Map)
        ).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()

        val pager = activity.ui.viewPager
        assertEquals(5, pager.adapter!!.count)
        assertEquals(3, pager.currentItem)

        pager.currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = activity.supportFragmentManager.fragments.map { it.javaClass }
        assertTrue(tabs.containsAll(listOf(
            DashboardFragment::class.java, ToFromNavigationFragment::class.java, AirportInfoFragment::class.java,
            PlacemarkBrowserFragment::class.java, MoreFragment::class.java,
        )))
        assertEquals(2, pager.currentItem)
        // The Home tab's loading shimmer is an endless animation: with the activity left running, the
        // test would end with a frame of Compose's main dispatcher scheduled, the message dropped when
        // the looper is reset, and every later Compose test never idle. Destroyed, and its last
        // frames run.
        controller.destroy()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
    }
}
