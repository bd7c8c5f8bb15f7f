/*
 * Checks two start-up paths of MainNavigationActivity with the local server running. The first
 * resolves the launcher activity from the package manager and builds the activity with an intent
 * for the Map tab. It checks the pager's five pages and position 3, then moves to position 2 and
 * checks that all five tab fragment classes were added. The second enables Bluetooth LE support
 * with the adapter off and follows the permission flow: a rationale dialog before any request,
 * then four location and Bluetooth permissions after its OK, then the Bluetooth enable dialog
 * fragment only once they are granted.
 */
package net.dalvetor.mobile.navigation

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import androidx.appcompat.app.AlertDialog
import androidx.test.core.app.ApplicationProvider
import bluetooth.BluetoothEnableDialogFragment
import net.dalvetor.mobile.MCOApplication
import net.dalvetor.mobile.R
import net.dalvetor.mobile.start.Screen
import net.dalvetor.mobile.airportinfo.AirportInfoFragment
import net.dalvetor.mobile.dashboard.DashboardFragment
import net.dalvetor.mobile.more.MoreFragment
import net.dalvetor.mobile.presentation.navigation.model.MainNavigationTabs
import net.dalvetor.mobile.whereis.PlacemarkBrowserFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import tofrom.ui.ToFromNavigationFragment

/**
 * The launcher starts through MCOApplication and its component: MainNavigationActivity opens on
 * the tab its extra selects, with the five tab fragments, and moving the pager opens another tab;
 * without location and Bluetooth permissions it explains and asks for them, and once granted offers to switch Bluetooth on.
 */
@RunWith(RobolectricTestRunner::class)
class MainNavigationStartTest {

    @After
    fun closeScreens() = Screen.closeAll()

    @Test
    fun theLauncherOpensTheFiveTabsAndSwitchesBetweenThem() {
        net.dalvetor.mobile.stubserver.LocalServer.start()
        val context = ApplicationProvider.getApplicationContext<MCOApplication>()
        // Resolving the MAIN and LAUNCHER intent within the app's own package checks the manifest
        // entry, not just that the class can be built.
        val launcher = context.packageManager.resolveActivity(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.packageName), 0
        )!!
        assertEquals(MainNavigationActivity::class.java.name, launcher.activityInfo.name)

        val activity = Robolectric.buildActivity(
            MainNavigationActivity::class.java, MainNavigationActivity.createIntent(context, MainNavigationTabs.Map)
        ).setup().get()
        // Runs the work the activity posted during setup before the pager is read.
        shadowOf(Looper.getMainLooper()).idle()

        val pager = activity.ui.viewPager
        assertEquals(5, pager.adapter!!.count)
        // 3 is the index the Map tab's intent selects, out of pages 0 to 4.
        assertEquals(3, pager.currentItem)

        pager.currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        val tabs = activity.supportFragmentManager.fragments.map { it.javaClass }
        // containsAll allows other fragments and any order, but needs all five classes present.
        assertTrue(tabs.containsAll(listOf(
            DashboardFragment::class.java, ToFromNavigationFragment::class.java, AirportInfoFragment::class.java,
            PlacemarkBrowserFragment::class.java, MoreFragment::class.java,
        )))
        assertEquals(2, pager.currentItem)
    }

    @Test
    fun withoutPermissionsItAsksForLocationAndBluetoothAndOnGrantOffersToSwitchBluetoothOn() {
        net.dalvetor.mobile.stubserver.LocalServer.start()
        val context = ApplicationProvider.getApplicationContext<MCOApplication>()
        // Both the LE feature and the adapter state are set before the activity starts, so it
        // starts on a device that supports Bluetooth but has it switched off.
        shadowOf(context.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
        shadowOf(context.getSystemService(BluetoothManager::class.java)!!.adapter).setState(BluetoothAdapter.STATE_OFF)
        val activity = Robolectric.buildActivity(MainNavigationActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // First the rationale; its OK goes on to the system's request.
        val rationale = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(
            context.getString(R.string.access_location_and_bluetooth_access_required),
            rationale.findViewById<android.widget.TextView>(android.R.id.message)!!.text.toString(),
        )
        // No request yet: the rationale comes first, and the system request only follows its
        // positive button.
        assertNull(shadowOf(activity).lastRequestedPermission)
        rationale.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val request = shadowOf(activity).lastRequestedPermission
        val asked = listOf(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
        )
        // Compared as lists, so the order of the four permissions is checked too.
        assertEquals(asked, request.requestedPermissions.toList())
        // Bluetooth is not offered while the permissions are still ungranted.
        assertNull(activity.supportFragmentManager.findFragmentByTag("BLUETOOTH_ENABLE_DIALOG_TAG"))

        // The permissions are granted on the shadow first so any check made while handling the
        // result sees them. The result is then delivered by hand with the same request code and a
        // grant for each of the four.
        shadowOf(context).grantPermissions(*asked.toTypedArray())
        activity.onRequestPermissionsResult(request.requestCode, asked.toTypedArray(), IntArray(asked.size) { PackageManager.PERMISSION_GRANTED })
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("BLUETOOTH_ENABLE_DIALOG_TAG") is BluetoothEnableDialogFragment)
    }
}
