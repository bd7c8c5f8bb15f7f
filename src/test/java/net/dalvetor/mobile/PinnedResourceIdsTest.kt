/*
 * Resolves hard-coded numeric resource ids against the application context and checks that they
 * name the expected resources. The ids come from the build's resource table, so these tests break
 * as soon as a pinned entry moves. The comment above each test names the file that uses those
 * numbers.
 */
package net.dalvetor.mobile

import android.content.Context
import android.util.TypedValue
import android.view.ContextThemeWrapper
import androidx.core.content.ContextCompat
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Numbers that the code uses as resource ids resolve to the resources pinned in res/values/public.xml. */
@RunWith(RobolectricTestRunner::class)
class PinnedResourceIdsTest {
    /**
     * The application context uses the app's own resources, which is where the pinned ids have to
     * resolve.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun stringAndDrawableOfTheParkingWidget() {
        // parking/widget/RememberParkingWidget.kt
        assertEquals("My parking spot", context.getString(2131886307))
        // The same id is checked both by entry name and by actually loading the drawable.
        assertEquals("ic_parking_edit", context.resources.getResourceEntryName(2131165519))
        assertNotNull(ContextCompat.getDrawable(context, 2131165519))
    }

    @Test
    fun defaultStyleAttrOfFlightDetailsLayoutIsSetByTheAppTheme() {
        // flight/widget/FlightDetailsLayout.kt
        val value = TypedValue()
        // Resolved with the app theme, true means the theme sets the attribute, and
        // value.resourceId then holds the style it points to.
        assertTrue(ContextThemeWrapper(context, R.style.AppTheme).theme.resolveAttribute(2130903572, value, true))
        assertEquals(R.style.FlightDetailsLayout, value.resourceId)
    }

    @Test
    fun remoteConfigDefaultsAreAnXmlResource() {
        // remoteconfig/RemoteConfigManager.kt
        assertEquals("xml/remote_config_defaults", context.resources.getResourceName(2132082690).substringAfter(':'))
    }
}
