package net.dalvetor.mobile.start

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import net.dalvetor.mobile.generic.refresh.DataRefreshService
import net.dalvetor.mobile.navigation.MainNavigationActivity
import net.dalvetor.mobile.stubserver.LocalServer
import org.robolectric.Robolectric
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import java.time.Duration
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry
import androidx.test.runner.lifecycle.Stage
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController

/**
 * What a user sees and taps under a view (Compose and plain views), for the screen tests: texts,
 * waiting while the app's background work and the main looper run, and taps.
 */
object Screen {

    /**
     * The app's start on the local server's data: the refresh service the screens bind is
     * created (as Android does for the first binding; Robolectric doesn't) and its content sync
     * awaited, then the launcher activity opens.
     */
    fun startApp(intent: Intent? = null): MainNavigationActivity {
        LocalServer.start()
        val context = ApplicationProvider.getApplicationContext<Context>()
        var synced = false
        context.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { synced = true }
        }, IntentFilter("com.contentful.vault.ACTION_SYNC_COMPLETE"), Context.RECEIVER_NOT_EXPORTED)
        refreshService = Robolectric.buildService(DataRefreshService::class.java).create()
        waitUntil { synced }
        return Robolectric.buildActivity(MainNavigationActivity::class.java, intent).setup().get()
    }

    private fun composeRoots(view: View): List<ViewRootForTest> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewRootForTest -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { composeRoots(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(root: View): List<SemanticsNode> =
        composeRoots(root).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }

    fun text(node: SemanticsNode): String =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString(" ") { it.text }

    fun texts(root: View): List<String> = nodes(root).map(::text).filter { it.isNotBlank() } + viewTexts(root)

    private fun viewTexts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { viewTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    fun shows(root: View, text: String) = texts(root).any { text in it }

    /** Runs the main looper (and lets the background threads work) until [condition] holds. */
    fun waitUntil(seconds: Int = 60, condition: () -> Boolean) {
        val deadline = System.nanoTime() + Duration.ofSeconds(seconds.toLong()).toNanos()
        while (System.nanoTime() < deadline) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        if (!condition()) fail("Not shown in $seconds s")
    }

    fun waitFor(root: () -> View, text: String) = waitUntil { shows(root(), text) }

    /** Taps the clickable element that comes right after the element showing [text]. */
    fun clickNextTo(root: View, text: String) = click(root, "next to $text") { node ->
        node.parent?.children.orEmpty().zipWithNext().any { (before, it) -> it.id == node.id && text(before) == text }
    }

    /** Taps the clickable element whose (merged) text holds [text], or the one [which] picks. */
    fun click(root: View, text: String? = null, which: (SemanticsNode) -> Boolean = { text != null && text in text(it) }) {
        val node = nodes(root).firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null && which(it) }
            ?: fail("Nothing to tap: $text").let { return }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private var refreshService: ServiceController<DataRefreshService>? = null

    /**
     * Ends what a test left running: every activity not yet destroyed and the refresh service. A
     * Compose screen left running (the Home shimmer is endless) ends the test with a frame of
     * Compose's main dispatcher scheduled; the looper reset drops it and no later Compose screen
     * of the JVM composes again. Destroyed, their last frames run.
     */
    fun closeAll() {
        val monitor = ActivityLifecycleMonitorRegistry.getInstance()
        Stage.values().filter { it != Stage.DESTROYED }.flatMap { monitor.getActivitiesInStage(it) }.distinct()
            .forEach { runCatching { ActivityController.of(it).destroy() } }
        refreshService?.let { runCatching { it.destroy() } }
        refreshService = null
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
