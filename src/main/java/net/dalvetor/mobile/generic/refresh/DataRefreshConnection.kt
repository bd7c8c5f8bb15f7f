/*
 * Records the binding state that DataRefreshBindingActivity checks before unbinding, and holds the
 * service instance taken from LocalBinder.
 */
package net.dalvetor.mobile.generic.refresh

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder

class DataRefreshConnection : ServiceConnection {

    private var service: DataRefreshService? = null
    var isBound: Boolean = false

    override fun onServiceConnected(name: ComponentName?, binder: IBinder?) {
        // as? yields null for any other binder type, yet isBound still becomes true.
        service = (binder as? DataRefreshService.LocalBinder)?.getService()
        isBound = true
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        isBound = false
        service = null
    }
}
