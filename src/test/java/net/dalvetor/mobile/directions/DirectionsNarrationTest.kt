/*
 * Builds a walking route from a map point to a placemark whose content comes from a local HTTP
 * server, then speaks the route's single step through the narration speaker. The host URL property
 * must point at the server before DirectionsRouteProvider is used, and the result is awaited by
 * idling the main looper in a bounded loop. A CrashReporter that collects throwables checks that
 * speaking reports no error.
 */
package net.dalvetor.mobile.directions

import android.graphics.PointF
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.network.HostUrl
import com.sun.net.httpserver.HttpServer
import com.valrorio.meridian.editor.EditorKey
import com.valrorio.meridian.maps.directions.DirectionsSource
import com.valrorio.meridian.maps.directions.Route
import com.valrorio.meridian.maps.directions.TransportType
import crash.CrashReporter
import net.dalvetor.mobile.domain.placemark.model.Placemark
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTextToSpeech
import java.net.InetSocketAddress

@RunWith(RobolectricTestRunner::class)
class DirectionsNarrationTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Only the placemark content path is served: one item, the gate at x 30 and y 40, under
        // uid "gate-a4_MCO" and id "6001".
        createContext("/content/meridian_placemark") { exchange ->
            val body = """{"data":{"content":{"items":{"gate-a4_MCO":{"uid":"gate-a4_MCO","id":"6001","map":"5002",
                "name":"Gate A4","x":30.0,"y":40.0}},"version":1}},"status":{"code":200,"message":"OK"}}""".toByteArray()
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        start()
    }

    @After
    fun stop() {
        server.stop(0)
        // The property is cleared after each test so the port of a stopped server isn't used
        // later.
        System.clearProperty(HostUrl.PROPERTY)
    }

    @Test
    fun aRouteFromAPointToAPlacemarkIsSpokenStepByStep() {
        System.setProperty(HostUrl.PROPERTY, "http://127.0.0.1:${server.address.port}/")
        // The placemark's uid, id, map and coordinates match the served item.
        val gate = Placemark("gate-a4_MCO", "6001", "5002", "gate", null, "Gate", null, "Gate A4", 30.0, 40.0,
            null, null, null, null, null, null, null, null, null, null, null, null, false, null)
        var route: Route? = null
        var error: Throwable? = null
        DirectionsRouteProvider()
            .getRoute(gate, DirectionsSource.forMapPoint(EditorKey.forMap("5002", "app"), PointF(0f, 0f)), TransportType.WALKING)
            .subscribe({ route = it }, { error = it })
        // Results may be delivered through the main looper, which Robolectric only runs when
        // idled, so the loop idles it every 20 ms until a route or an error arrives or 10 s pass.
        val deadline = System.currentTimeMillis() + 10_000
        while (route == null && error == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        val step = route!!.steps.single()
        // The step's distance runs from the point (0, 0) to the gate at (30, 40): sqrt(30² + 40²)
        // = 50.
        assertEquals(50f, step.updatingDistance!!, 0.001f)
        assertEquals("Walk to Gate A4", step.instructions)

        val reported = mutableListOf<Throwable>()
        // Any throwable the speaker reports lands in reported; the last assertion expects none.
        val speaker = NarrationFactory().create(ApplicationProvider.getApplicationContext(), object : CrashReporter {
            override fun report(throwable: Throwable) {
                reported += throwable
            }
        })
        speaker.speak(step.instructions)
        // Robolectric's shadow records the last text given to the most recent TextToSpeech
        // instance.
        assertEquals("Walk to Gate A4", shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).lastSpokenText)
        assertEquals(emptyList<Throwable>(), reported)
    }
}
