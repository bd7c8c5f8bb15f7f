package net.dalvetor.mobile.start

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.contentful.vault.Vault
import java.time.Duration
import net.dalvetor.mobile.contentful.ContentSpace
import net.dalvetor.mobile.contentful.model.ContentPageResponse
import net.dalvetor.mobile.generic.refresh.DataRefreshService
import net.dalvetor.mobile.navigation.MainNavigationActivity
import net.dalvetor.mobile.stubserver.LocalServer
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController

/**
 * What a user does in the tests that run the app from its start: launch an activity as Android
 * would, wait for what the screens show (the app's work runs on real background threads), read the
 * texts of every window (sheets and dialogs included) and tap a text.
 */
object UserSteps {

    /**
     * Starts the app from its launcher on the local server's data and waits until the content store
     * has synced (the first start syncs it); then starts it again, as the user does, so the screens
     * read the synced content.
     */
    fun startSynced(): MainNavigationActivity {
        LocalServer.start()
        controllers.clear()
        createRefreshService()
        val first = Robolectric.buildActivity(MainNavigationActivity::class.java).setup()
        val vault = Vault.with(ApplicationProvider.getApplicationContext(), ContentSpace::class.java)
        waitFor("the content store to sync") { vault.fetch(ContentPageResponse::class.java).all().isNotEmpty() }
        first.pause().stop().destroy()
        return launch(Intent(ApplicationProvider.getApplicationContext(), MainNavigationActivity::class.java))
    }

    /** Starts the app from its launcher on the local server's data. */
    fun start(): MainNavigationActivity {
        LocalServer.start()
        controllers.clear()
        createRefreshService()
        return launch(Intent(ApplicationProvider.getApplicationContext(), MainNavigationActivity::class.java))
    }

    /**
     * Robolectric doesn't create the services activities bind: this creates DataRefreshService as
     * Android does when the launcher binds it, and hands its binder to the binding.
     */
    private fun createRefreshService() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val intent = Intent(app, DataRefreshService::class.java)
        val service = Robolectric.buildService(DataRefreshService::class.java, intent).create()
        refreshService = service
        shadowOf(app).setComponentNameAndServiceForBindService(intent.component, service.get().onBind(intent))
    }

    private var refreshService: ServiceController<DataRefreshService>? = null

    /** Closes the screens and the refresh service at a test's end, so no work outlives it. */
    fun finish() {
        controllers.values.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        controllers.clear()
        refreshService?.let { runCatching { it.unbind().destroy() } }
        refreshService = null
        Screen.closeAll()
    }

    private val controllers = mutableMapOf<Activity, ActivityController<*>>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> launch(intent: Intent): T {
        val activityClass = Class.forName(intent.component!!.className) as Class<T>
        val controller = Robolectric.buildActivity(activityClass, intent).setup()
        controllers[controller.get()] = controller
        return controller.get().also { idle() }
    }

    /** Launches the activity [from] started last; [from] goes to the background. */
    fun <T : Activity> next(from: Activity): T {
        val intent = shadowOf(from).nextStartedActivity
        assertNotNull("${from.javaClass.simpleName} started no activity", intent)
        controllers[from]?.pause()?.stop()
        return launch(intent)
    }

    /** Leaves [from] and returns to [to]. */
    fun back(from: Activity, to: Activity) {
        controllers.remove(from)?.pause()?.stop()?.destroy()
        controllers[to]!!.restart().resume()
        idle()
    }

    fun idle(millis: Long = 200) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    fun waitFor(what: String, seconds: Int = 120, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "Timed out waiting for $what; on screen: ${texts()}" }
            idle(100)
            Thread.sleep(50)
        }
    }

    fun waitForText(text: String, seconds: Int = 120) = waitFor("\"$text\"", seconds) { texts().any { text in it } }

    /** The texts of all windows on screen. */
    fun texts(): List<String> = roots().flatMap { textsOf(it) }

    /** The texts of [activity]'s window. */
    fun texts(activity: Activity): List<String> = textsOf(activity.window.decorView)

    /** Taps the clickable element that holds [text]. */
    fun tap(text: String) {
        val nodes = roots().flatMap { viewsOf(it) }.filterIsInstance<ViewRootForTest>().flatMap { composeRootsOf(it) }
        fun SemanticsNode.texts() = config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
        val node = nodes.firstOrNull { text in it.texts() } ?: nodes.firstOrNull { node -> node.texts().any { text in it } }
        if (node != null) {
            val clickable = generateSequence(node) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null }
            clickable.config[SemanticsActions.OnClick].action!!.invoke()
        } else {
            val view = roots().flatMap { viewsOf(it) }.first { it is TextView && text in it.text.toString() }
            generateSequence(view) { it.parent as? View }.first { it.isClickable }.performClick()
        }
        idle()
    }

    private fun roots(): List<View> {
        val global = Class.forName("android.view.WindowManagerGlobal")
        val instance = global.getMethod("getInstance").invoke(null)
        val views = global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance)
        @Suppress("UNCHECKED_CAST")
        return (views as List<View>).toList().filter { it.isAttachedToWindow }.reversed()
    }

    private fun composeRootsOf(root: ViewRootForTest): List<SemanticsNode> =
        root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false)

    private fun viewsOf(view: View): List<View> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewGroup -> listOf(view) + (0 until view.childCount).flatMap { viewsOf(view.getChildAt(it)) }
        else -> listOf(view)
    }

    private fun textsOf(root: View): List<String> = viewsOf(root).flatMap { view ->
        when (view) {
            is ViewRootForTest -> composeRootsOf(view).flatMap { node ->
                node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
            }
            is TextView -> listOf(view.text.toString())
            else -> emptyList()
        }
    }.filter { it.isNotBlank() }
}
