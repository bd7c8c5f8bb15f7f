/*
 * Checks how MapUriParser reads a map URI: the single path segment "5002_6001" gives map id 5002,
 * placemark id 6001 and Success, while a segment without the placemark part, or a further path
 * segment, gives an Error.
 */
package net.dalvetor.mobile.map

import android.net.Uri
import mapuri.MapUriResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Robolectric's runner gives the JVM a working android.net.Uri.parse.
 */
@RunWith(RobolectricTestRunner::class)
class MapUriParserTest {
    @Test
    fun aMapUriGivesItsMapAndPlacemark() {
        val parser = MapUriParser(Uri.parse("mco://map/5002_6001"))
        assertEquals(MapUriResult.Success, parser.validate())
        assertEquals("5002", parser.mapId)
        assertEquals("6001", parser.placemarkId)
    }

    @Test
    fun aSegmentWithoutPlacemarkIsAnError() {
        val parser = MapUriParser(Uri.parse("mco://map/5002"))
        assertTrue(parser.validate() is MapUriResult.Error)
        // Without a placemark part, the placemark id stays null.
        assertNull(parser.placemarkId)
    }

    @Test
    fun extraPathSegmentsAreAnError() {
        assertTrue(MapUriParser(Uri.parse("mco://map/5002_6001/more")).validate() is MapUriResult.Error)
    }
}
