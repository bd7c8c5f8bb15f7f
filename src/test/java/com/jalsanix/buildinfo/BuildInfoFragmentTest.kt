/*
 * Builds BuildInfoFragment through its builder with a custom menu handler, adds it to a
 * FragmentActivity and collects the text of every TextView in its view tree. Rows are matched as
 * whole "label: value" strings, so the fragment's row formatting is part of what is checked. Menu
 * items are then passed straight to onOptionsItemSelected to show that each item reaches the
 * handler and that the handler's return value comes back.
 */
package com.jalsanix.buildinfo

import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import net.dalvetor.mobile.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.fakes.RoboMenuItem

/**
 * The build info screen lists the BuildConfig values, the backend entries and the database version
 * it was built with, and hands its menu items to the app's menu handler.
 */
@RunWith(RobolectricTestRunner::class)
class BuildInfoFragmentTest {

    /**
     * Depth-first walk that keeps child order and collects the text of every TextView, including
     * subclasses such as buttons; views of any other kind add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun showsTheBuildValuesAndHandsMenuItemsToTheHandler() {
        val handled = mutableListOf<Int>()
        val fragment = BuildInfoFragment.Builder()
            .setStyle(R.style.BuildInfoTheme)
            .setMenu(R.menu.menu_build_info)
            .setBuildInfoMenuHandler(object : BuildInfoFragment.BuildInfoMenuHandler() {
                // Records each item id and claims only the crash item, so the fragment's return
                // values can be traced back to this handler.
                override fun onOptionsItemSelected(menuItem: MenuItem?): Boolean {
                    handled += menuItem!!.itemId
                    return menuItem.itemId == R.id.menu_crash
                }
            })
            .setHasDatabase(true)
            .addBackendInformationEntry(LabelValuePair("Backend URL", "http://127.0.0.1:8080/"))
            .setCurrentDatabaseVersion(45)
            .build()
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow adds the fragment synchronously, so requireView below finds its view already
        // created.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        val rows = texts(fragment.requireView())
        // Passing the rows as the message prints everything that was found when the row is
        // missing.
        assertTrue(rows.toString(), "VERSION_NAME: 5.1.1" in rows)
        assertTrue("Backend URL: http://127.0.0.1:8080/" in rows)
        assertTrue("Version: 45" in rows)

        assertTrue(fragment.onOptionsItemSelected(RoboMenuItem(R.id.menu_crash)))
        // The handler returns false for the wipe item, and the fragment has to pass that result
        // back unchanged.
        assertEquals(false, fragment.onOptionsItemSelected(RoboMenuItem(R.id.menu_wipe_preferences)))
        // Both items reached the handler, in the order they were selected.
        assertEquals(listOf(R.id.menu_crash, R.id.menu_wipe_preferences), handled)
    }
}
