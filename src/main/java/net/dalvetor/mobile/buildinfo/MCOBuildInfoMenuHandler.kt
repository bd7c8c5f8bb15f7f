/*
 * Handles the debug menu of the build-info screen. Each known item id runs one diagnostic action
 * and returns true: a test crash report, a placemark count, a data wipe, or opening the
 * remember-parking screen. An unknown id goes to the base handler. So does a null item, because
 * pMenuItem?.itemId is then null and matches only else.
 */
package net.dalvetor.mobile.buildinfo

import android.content.Context
import android.util.AndroidRuntimeException
import android.view.MenuItem
import android.widget.Toast
import com.jalsanix.buildinfo.BuildInfoFragment
import com.jalsanix.datawiper.DataWiper
import net.dalvetor.mobile.content.ContentVersionRepository
import crash.CrashReporter
import net.dalvetor.mobile.R
import net.dalvetor.mobile.parking.RememberParkingActivity
import com.pushtorefresh.storio.sqlite.queries.RawQuery
import app.database.StorIOSQLiteWrapper

/**
 * [BuildInfoFragment.BuildInfoMenuHandler] implementation for MCO
 */
class MCOBuildInfoMenuHandler(
    private val context: Context,
    private val crashReporter: CrashReporter,
    private val storIOSQLiteWrapper: StorIOSQLiteWrapper,
    private val contentVersionRepository: ContentVersionRepository,
) : BuildInfoFragment.BuildInfoMenuHandler() {

    override fun onOptionsItemSelected(pMenuItem: MenuItem?): Boolean {
        return when (pMenuItem?.itemId) {
            R.id.menu_crash -> {
                // The exception is created and reported but never thrown, so the app keeps
                // running; the toast only confirms the hand-off.
                crashReporter.report(AndroidRuntimeException("Just testing"))
                Toast.makeText(context, "Crash report submitted", Toast.LENGTH_SHORT)
                    .show()
                true
            }
            R.id.menu_database_dump -> {
                // numberOfResults over SELECT * counts the rows of the placemark table.
                // executeAsBlocking runs the query on the calling thread, which is the menu
                // callback thread.
                val num = storIOSQLiteWrapper.getStorIOSQLite().get()
                    .numberOfResults()
                    .withQuery(RawQuery.builder().query("SELECT * FROM placemark").build())
                    .prepare()
                    .executeAsBlocking()

                Toast.makeText(
                    context.applicationContext,
                    "There's $num placemarks in the database",
                    Toast.LENGTH_SHORT
                )
                    .show()
                true
            }
            R.id.menu_wipe_preferences -> {
                // Wipes stored data for this app's own package name, with no confirmation step.
                DataWiper.wipeData(context.packageName)
                true
            }
            R.id.menu_show_parking_popup -> {
                context.startActivity(RememberParkingActivity.newIntent(context))

                true
            }
            else -> super.onOptionsItemSelected(pMenuItem)
        }
    }
}
