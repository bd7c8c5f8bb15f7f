/*
 * Runs one runtime permission request for an activity and reports the outcome through optional
 * granted, denied and rationale callbacks. perform first consults PermissionCheck. If a request is
 * needed, it obtains the headless PermissionFragment, registers itself as the result listener, and
 * once the fragment is attached goes through the rationale step before calling requestPermissions.
 * The fragment passes results back to onRequestResult, which updates the stored permanent-deny
 * flag and calls the matching callback. Only the first permission drives the status checks, and
 * only the first grant result is read.
 */
package com.jalsanix.permissions.request

import android.content.pm.PackageManager
import androidx.appcompat.app.AppCompatActivity
import com.jalsanix.permissions.PermissionFragment
import com.jalsanix.permissions.PermissionResultListener
import com.jalsanix.permissions.callbacks.PermissionDeniedCallback
import com.jalsanix.permissions.callbacks.PermissionGrantedCallback
import com.jalsanix.permissions.callbacks.RationaleCallback
import com.jalsanix.permissions.callbacks.RationaleContinueBlock
import com.jalsanix.permissions.status.PermissionCheck

class PermissionRequest(
    private val activity: AppCompatActivity,
    private val grantedCallback: PermissionGrantedCallback?,
    private val deniedCallback: PermissionDeniedCallback?,
    private val rationaleCallback: RationaleCallback?,
    private val permissions: Array<out String>
) : PermissionResultListener {
    companion object {
        /**
         * Shared by every instance and never changed here, so each request uses code 1 and
         * onRequestResult accepts only that code.
         */
        private var REQUEST_CODE = 1
    }

    /**
     * Built from the first permission only, so an empty permissions array throws
     * NoSuchElementException when the request is constructed.
     */
    private val permissionCheck = PermissionCheck(activity, permissions.first())

    private fun getPermissionFragment(): PermissionFragment {
        val fragment = PermissionFragment()
        val supportFragmentManager = activity.supportFragmentManager
        return fragment.prepare(this, supportFragmentManager)
    }

    private fun handlePermissionDenied() {
        // True means the user denied but can still be asked again; false after a deny is treated
        // as permanent. Example: a deny with don't ask again gives false, stores true, and the
        // denied callback receives true.
        if (getPermissionFragment().shouldShowRequestPermissionRationale(permissions.first())) {
            if (rationaleCallback != null) {
                requestPermissionWithRationale(true)
            }
        } else {
            permissionCheck.setDeniedPermanently(true)
        }

        // Runs on both branches, after any rationale has been offered, and reports the flag as now
        // stored.
        deniedCallback?.onPermissionDenied(permissionCheck.isDeniedPermanently())
    }

    private fun handlePermissionGranted() {
        grantedCallback?.onPermissionGranted()
        // Clears the stored flag so a later perform can request again if the permission is
        // revoked.
        permissionCheck.setDeniedPermanently(false)
    }

    private fun requestPermission(permissionFragment: PermissionFragment) {
        permissionFragment.requestPermissions(permissions, REQUEST_CODE)
    }

    private fun requestPermissionWithRationale(afterPermissionDeny: Boolean) {
        // apply returns the non-null callback, so the elvis branch runs only when no rationale
        // callback was given, and the request then goes out at once.
        rationaleCallback?.apply {
            onShowRationale(afterPermissionDeny, object : RationaleContinueBlock {
                override fun continueRequest() {
                    requestPermission(getPermissionFragment())
                }
            })
        } ?: requestPermission(getPermissionFragment())
    }

    override fun onRequestResult(requestCode: Int, grantResults: IntArray) {
        // Empty results are ignored; any value other than granted or denied falls through the when
        // with no callback.
        if (requestCode == REQUEST_CODE && !grantResults.isEmpty()) {
            when (grantResults[0]) {
                PackageManager.PERMISSION_GRANTED -> handlePermissionGranted()
                PackageManager.PERMISSION_DENIED -> handlePermissionDenied()
            }
        }
    }

    /**
     * Send permission request to user
     */
    fun perform() {
        // When no request is needed, it reports the current state directly: granted if held,
        // otherwise denied with the stored permanent flag.
        if (permissionCheck.shouldRequestPermission()) {
            getPermissionFragment()
                .performWhenAttached {
                    requestPermissionWithRationale(false)
                }
        } else {
            if (permissionCheck.hasPermission()) {
                grantedCallback?.onPermissionGranted()
            } else {
                deniedCallback?.onPermissionDenied(permissionCheck.isDeniedPermanently())
            }
        }
    }


    class Builder {
        internal var activity: AppCompatActivity? = null
        internal var grantedCallback: PermissionGrantedCallback? = null
        internal var deniedCallback: PermissionDeniedCallback? = null
        internal var rationaleCallback: RationaleCallback? = null
        internal var permissions: Array<out String>? = null

        fun build(): PermissionRequest = PermissionRequest(this)

        fun forPermission(permission: String): Builder {
            this.permissions = arrayOf(permission)
            return this
        }

        fun forPermissions(permission: Array<out String>): Builder {
            this.permissions = permission
            return this
        }

        fun withActivity(activity: AppCompatActivity): Builder {
            this.activity = activity
            return this
        }

        fun withDeniedCallback(deniedCallback: PermissionDeniedCallback): Builder {
            this.deniedCallback = deniedCallback
            return this
        }

        fun withGrantedCallback(grantedCallback: PermissionGrantedCallback): Builder {
            this.grantedCallback = grantedCallback
            return this
        }

        fun withRationaleCallback(rationaleCallback: RationaleCallback): Builder {
            this.rationaleCallback = rationaleCallback
            return this
        }
    }

    /**
     * activity and permissions must have been set on the builder; the non-null assertions throw
     * NullPointerException otherwise.
     */
    private constructor(builder: Builder) : this(
        builder.activity!!,
        builder.grantedCallback,
        builder.deniedCallback,
        builder.rationaleCallback,
        builder.permissions!!
    )
}
