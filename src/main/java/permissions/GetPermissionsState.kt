package permissions

import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidpermissions.NotificationPermissions
import net.dalvetor.mobile.domain.permission.model.Permission
import net.dalvetor.mobile.domain.permission.model.PermissionStateResult

/**
 * Reads the current state of a [Permission] from Android: granted when every permission name
 * behind it is granted (so a permission with no runtime names, such as notifications below API 33,
 * counts as granted), and rationale when Android asks for one for any of them.
 */
class GetPermissionsState(
    private val activity: Activity
) {

    operator fun invoke(permission: Permission): PermissionStateResult = getPermissionState(permission)

    fun getPermissionState(permission: Permission): PermissionStateResult {
        val names = NotificationPermissions.permissions(permission)
        return PermissionStateResult(
            hasPermission = names.all {
                ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
            },
            shouldAskRationale = names.any {
                ActivityCompat.shouldShowRequestPermissionRationale(activity, it)
            },
        )
    }
}
