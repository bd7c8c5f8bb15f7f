package net.dalvetor.mobile.start

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.time.Duration
import net.dalvetor.mobile.generic.refresh.DataRefreshService
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * The app's start under Robolectric (not a test: surefire's default patterns leave it out of
 * `mvn test`). Run it with `mvn -q test -Dtest=AppStart`. It launches the launcher activity through
 * the application named in the manifest, or, as Android would deliver them, a URI
 * (`-Dstart.uri=https://...`) or an activity (`-Dstart.activity=<class>`) with string extras
 * (`-Dstart.extras=key=value,key2=value2`), on a screen of `start.qualifiers` (e.g.
 * `-Dstart.qualifiers=w411dp-h1000dp`); lets the main looper run for `start.seconds` (default 3);
 * prints the texts on screen and writes a screenshot to `target/start-screen.png`.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        System.getProperty("start.qualifiers")?.let { RuntimeEnvironment.setQualifiers(it) }
        startServers()
        val intent = intent()
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(activityClass, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(System.getProperty("start.seconds", "3").toLong()))

        println("Application: ${activity.application.javaClass.name}")
        println("Activity: ${activity.javaClass.name}")
        shadowOf(activity).nextStartedActivity?.let { println("Started next: ${it.component?.className} ${it.data ?: ""}") }
        println("Texts on screen:")
        texts(activity.window.decorView).forEach { println("  $it") }
        screenshot(activity, File("target/start-screen.png"))
    }

    /**
     * Where the local server of the stub data starts and the settings (system properties) are
     * pointed at it, and the refresh service the screens bind is created.
     */
    private fun startServers() {
        net.dalvetor.mobile.stubserver.LocalServer.start()
        // Android creates the service the screens bind (the data refresh, which syncs the content
        // store) on the first binding; Robolectric doesn't, so the host does it here.
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val service = Intent(app, DataRefreshService::class.java)
        val binder = Robolectric.buildService(DataRefreshService::class.java, service).create().get().onBind(service)
        shadowOf(app).setComponentNameAndServiceForBindService(service.component, binder)
    }

    private fun intent(): Intent {
        val context = ApplicationProvider.getApplicationContext<android.content.Context>()
        val uri = System.getProperty("start.uri")
        val activity = System.getProperty("start.activity")
        val intent = when {
            uri != null -> Intent(Intent.ACTION_VIEW, Uri.parse(uri))
            activity != null -> Intent().setComponent(ComponentName(context, activity))
            else -> Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        }.setPackage(context.packageName)
        if (intent.component == null) {
            val resolved = context.packageManager.resolveActivity(intent, 0)
                ?: error("No activity of the manifest handles $intent")
            intent.component = ComponentName(context, resolved.activityInfo.name)
        }
        System.getProperty("start.extras")?.split(',')?.filter { '=' in it }?.forEach {
            intent.putExtra(it.substringBefore('='), it.substringAfter('='))
        }
        return intent
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is ViewRootForTest -> view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).flatMap { node ->
            node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()
        }
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }.filter { it.isNotBlank() }

    private fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: ${file.path}")
    }
}
