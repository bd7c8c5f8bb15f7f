/*
 * Base activity that keeps DataRefreshService bound while it is visible. onStart binds with
 * BIND_AUTO_CREATE, which creates the service if it is not running. onStop unbinds only once the
 * connection has reported that it is connected.
 */
package net.dalvetor.mobile.generic.refresh

import android.content.Context
import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.ixmevel.android.sdk.PhraseDelegate

open class DataRefreshBindingActivity : AppCompatActivity {
    constructor()
    constructor(contentLayoutId: Int) : super(contentLayoutId)

    private val connection = DataRefreshConnection()

    override fun getDelegate(): AppCompatDelegate = PhraseDelegate.getDelegate(this, super.getDelegate())

    override fun onStart() {
        super.onStart()
        bindService(Intent(this, DataRefreshService::class.java), connection, Context.BIND_AUTO_CREATE)
    }

    override fun onStop() {
        super.onStop()
        if (connection.isBound) {
            unbindService(connection)
            // Cleared here because onServiceDisconnected is not called after a normal unbind.
            connection.isBound = false
        }
    }
}
