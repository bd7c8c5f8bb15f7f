/*
 * Starts MainNavigationActivity against the local server and switches Robolectric's active network
 * off and on to check the offline banner in the activity's top compose view. texts walks a view
 * tree. It reads the unmerged semantics text of each compose root it meets and recurses into plain
 * view groups. turnNetwork sets or clears the network info, broadcasts the connectivity change and
 * advances the main looper. It stops once the offline text matches the requested state, or after
 * 25 rounds.
 */
package net.dalvetor.mobile.generic.connectivity

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import net.dalvetor.mobile.navigation.MainNavigationActivity
import net.dalvetor.mobile.stubserver.LocalServer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import net.dalvetor.mobile.start.Screen
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The connectivity banner above the tabs: shown when the network drops, hidden when it is back.
 */
@RunWith(RobolectricTestRunner::class)
class ConnectivityBarTest {

    @After
    fun closeScreens() = Screen.closeAll()

    /**
     * The ViewRootForTest branch must come first: a compose root is also a ViewGroup, and the
     * group branch would walk its child views instead of its semantics. mergingEnabled = false
     * reports each node's own text, and other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)
            .flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theBannerShowsWhileTheNetworkIsOff() {
        LocalServer.start()
        val activity = Robolectric.buildActivity(MainNavigationActivity::class.java).setup().get()
        val connectivityManager = activity.application.getSystemService(ConnectivityManager::class.java)!!
        val connectivity = shadowOf(connectivityManager)
        // The network info is saved before any change, so turning the network back on restores
        // this same object.
        val network = connectivityManager.activeNetworkInfo
        val bar = activity.ui.topComposeView
        // The bar's view model registers its receiver on the IO scheduler: the change is broadcast
        // until the bar shows it.
        fun turnNetwork(on: Boolean): List<String> {
            connectivity.setActiveNetworkInfo(if (on) network else null)
            // Each round advances looper time by 200 ms and then sleeps 50 ms in real time. The
            // broadcast is resent every round so a receiver that registers late still gets one.
            repeat(25) {
                activity.application.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                // Returns as soon as the offline text's presence is the opposite of on: shown when
                // the network is off, gone when it is on. After 25 misses the last texts are
                // returned and the assertion decides.
                if (("You are offline" in texts(bar)) != on) return texts(bar)
                Thread.sleep(50)
            }
            return texts(bar)
        }

        assertTrue("You are offline" in turnNetwork(on = false))
        assertFalse("You are offline" in turnNetwork(on = true))
    }
}
