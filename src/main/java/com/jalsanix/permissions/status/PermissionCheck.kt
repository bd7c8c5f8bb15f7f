/*
 * Reports whether one permission is held, whether its denial is stored as permanent, and whether a
 * new request should be made.
 */
package com.jalsanix.permissions.status

import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class PermissionCheck(
    private val context: Context,
    private val permission: String
) {
    private val permanentDenyStorage = PermanentDenyStorage(context, permission)

    private var hasUserDeclinedPermissionRequest = false

    val deniedPermanently: Boolean
        get() = permanentDenyStorage.read()

    init {
        // Clears any stored permanent-deny flag while the permission is held, so an old deny does
        // not block requests if the permission is later revoked.
        if (hasPermission()) {
            setDeniedPermanently(false)
        }
    }

    fun hasPermission() = ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    fun isDeniedPermanently(): Boolean = permanentDenyStorage.read()

    fun setDeniedPermanently(value: Boolean) {
        permanentDenyStorage.put(value)
    }

    fun shouldRequestPermission(): Boolean = !hasPermission() && hasUserDeclinedPermissionRequest.not() && isDeniedPermanently().not()
}
