/*
 * Hosts a UI-less fragment that issues runtime permission requests and forwards each result to one
 * PermissionResultListener. prepare reuses the fragment already registered under TAG_ID or adds a
 * new one synchronously, then installs the listener. Callers queue work through
 * performWhenAttached, which runs at once when the fragment is added, or later from onAttach.
 * retainInstance keeps the same instance, and so its listener, across configuration changes.
 */
package com.jalsanix.permissions

import android.app.Activity
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import java.lang.ref.WeakReference

/**
 * Headless fragment that receives permission results and passes them on to its listener.
 */
class PermissionFragment : Fragment() {
    val TAG_ID = javaClass.simpleName
    val attachListeners = mutableListOf<WeakReference<(() -> Unit)>>()
    var permissionResultListener: WeakReference<PermissionResultListener>? = null
    /**
     * Strong reference to the same listener as permissionResultListener, so the weak reference is
     * not cleared while this fragment holds it.
     */
    private var heldPermissionResultListener: PermissionResultListener? = null

    private val isAttached
        get() = isAdded && !isDetached

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        permissionResultListener?.get()?.onRequestResult(requestCode, grantResults)
    }

    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        attachListeners.forEach { it.get()?.invoke() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }

    /**
     * when fragment is attached we can interact with it's context
     */
    fun performWhenAttached(listener: () -> Unit) {
        if (isAttached) {
            listener.invoke()
        } else {
            attachListeners += WeakReference(listener)
        }
    }

    fun prepare(listener: PermissionResultListener, fragmentManager: FragmentManager): PermissionFragment {
        val permissionFragment = fragmentManager.findFragmentByTag(TAG_ID) as? PermissionFragment ?: PermissionFragment()

        permissionFragment.setPermissionResultListener(listener)

        if (!permissionFragment.isAdded) {
            fragmentManager
                .beginTransaction()
                .add(permissionFragment, TAG_ID)
                .commit()
            // Runs the add now, so isAdded is already true when the caller invokes
            // performWhenAttached on the returned fragment.
            fragmentManager.executePendingTransactions()
        }

        return permissionFragment
    }

    fun setPermissionResultListener(listener: PermissionResultListener) {
        this.heldPermissionResultListener = listener
        this.permissionResultListener = WeakReference(listener)
    }
}
