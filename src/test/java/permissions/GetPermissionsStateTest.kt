/*
 * Checks GetPermissionsState on a plain Robolectric activity, changing the notification permission
 * through the package manager and application shadows between calls. Each step maps the returned
 * state through PermissionResult.Granted.from, so every call reads the state as it is at that
 * moment: first denied without rationale, then denied with rationale, then granted.
 */
package permissions

import android.Manifest
import android.app.Activity
import net.dalvetor.mobile.domain.permission.model.Permission
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import permissionresult.PermissionResult

@RunWith(RobolectricTestRunner::class)
class GetPermissionsStateTest {

    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    private val getPermissionsState = GetPermissionsState(activity)

    private fun notificationResult() =
        PermissionResult.Granted.from(getPermissionsState(Permission.NOTIFICATION))

    @Test
    fun notificationsAreAskedForUntilGranted() {
        // A fresh app has not been granted the permission, and no rationale is due.
        assertEquals(PermissionResult.Denied(showRationale = false), notificationResult())

        shadowOf(activity.packageManager)
            .setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        // Only the rationale flag changed; the permission is still not granted.
        assertEquals(PermissionResult.Denied(showRationale = true), notificationResult())

        shadowOf(activity.application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        assertEquals(PermissionResult.Granted, notificationResult())
        // The raw state agrees with the mapped result.
        assertEquals(true, getPermissionsState.getPermissionState(Permission.NOTIFICATION).hasPermission)
    }
}
