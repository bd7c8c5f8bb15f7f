/*
 * Tells callers a permission was denied, and whether it is stored as permanent.
 */
package com.jalsanix.permissions.callbacks

interface PermissionDeniedCallback {
    fun onPermissionDenied(permanent: Boolean)
}
