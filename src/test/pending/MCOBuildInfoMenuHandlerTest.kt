package net.dalvetor.mobile.buildinfo

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import androidx.test.core.app.ApplicationProvider
import app.database.StorIOSQLiteWrapper
import com.pushtorefresh.storio.sqlite.impl.DefaultStorIOSQLite
import crash.CrashReporter
import net.dalvetor.mobile.R
import net.dalvetor.mobile.content.ContentVersionRepositoryImpl
import net.dalvetor.mobile.content.ContentVersionTypeResolver
import net.dalvetor.mobile.data.database.MCODatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowToast

/** (pending: move to src/test/java when MCOBuildInfoMenuHandler compiles) The build info menu actions. */
@RunWith(RobolectricTestRunner::class)
class MCOBuildInfoMenuHandlerTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    private val reported = mutableListOf<Throwable>()
    private val handler = MCOBuildInfoMenuHandler(
        context,
        object : CrashReporter { override fun report(throwable: Throwable) { reported += throwable } },
        StorIOSQLiteWrapper(DefaultStorIOSQLite.builder().sqliteOpenHelper(object : SQLiteOpenHelper(context, null, null, 1) {
            override fun onCreate(db: SQLiteDatabase) = db.execSQL("CREATE TABLE placemark (id INTEGER)")
            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
        }).build()),
        ContentVersionRepositoryImpl(MCODatabase.create(context).getSupportDao(), object : ContentVersionTypeResolver {
            override fun <T : Any> getContentTypeName(type: Class<T>): String = type.simpleName
        }),
    )

    @Test
    fun theCrashTestIsReportedNotThrown() {
        assertTrue(handler.onOptionsItemSelected(RoboMenuItem(R.id.menu_crash)))
        assertEquals("Just testing", reported.single().message)
        assertEquals("Crash report submitted", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun theDatabaseDumpCountsThePlacemarks() {
        assertTrue(handler.onOptionsItemSelected(RoboMenuItem(R.id.menu_database_dump)))
        assertEquals("There's 0 placemarks in the database", ShadowToast.getTextOfLatestToast())
    }
}
