/*
 * A single no-argument callback, onPermissionGranted, for reacting once a permission is granted.
 */
package com.jalsanix.permissions.callbacks

interface PermissionGrantedCallback {
    fun onPermissionGranted()
}
