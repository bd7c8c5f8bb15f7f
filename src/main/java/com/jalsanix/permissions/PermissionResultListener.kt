/*
 * Receives a permission request's code and grant results from PermissionFragment.
 */
package com.jalsanix.permissions

interface PermissionResultListener {
    fun onRequestResult(requestCode: Int, grantResults: IntArray)
}
