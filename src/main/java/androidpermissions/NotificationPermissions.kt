package androidpermissions

import android.Manifest
import android.os.Build
import net.dalvetor.mobile.domain.permission.model.Permission

/**
 * The Android permission names behind each [Permission]. Notifications need a runtime permission
 * only from API 33 (Tiramisu); below it the list is empty, as there is nothing to ask for.
 */
object NotificationPermissions {

    fun permissions(permission: Permission): List<String> = when (permission) {
        Permission.LOCATION -> listOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION,
        )

        Permission.NOTIFICATION -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            listOf(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            emptyList()
        }
    }
}
