/*
 * Reports network connectivity as a stream of booleans. Each subscriber gets its own broadcast
 * receiver for connectivity changes, which is unregistered when the subscription is disposed.
 * Every broadcast triggers a fresh query of the active network, so the emitted value comes from
 * the connectivity manager at that moment and not from the intent.
 */
package connectivity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import app.connectivity.ConnectivityMonitor
import io.reactivex.Observable
import io.reactivex.ObservableEmitter

class NetworkConnectivityObserver(private val context: Context): ConnectivityMonitor {

    override fun observeConnectivity(): Observable<Boolean> {
        return connectivityState
    }

    /**
     * Observable.create runs subscribe once per subscriber, and values are emitted only from
     * onReceive, so nothing arrives until a broadcast is delivered.
     */
    private val connectivityState: Observable<Boolean> = Observable.create(::subscribe)

    private fun subscribe(emitter: ObservableEmitter<Boolean>) {
        val connectivityReceiver = ConnectivityReceiver(emitter, this)

        // The cancellable is attached before the receiver is registered, so disposing the stream
        // unregisters exactly the receiver created for this subscriber.
        emitter.setCancellable {
            unsubscribe(connectivityReceiver)
        }

        context.registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
    }

    private fun unsubscribe(connectivityReceiver: ConnectivityReceiver) {
        context.unregisterReceiver(connectivityReceiver)
    }

    /**
     * A missing connectivity service or no active network counts as disconnected, giving false.
     */
    private fun isNetworkConnected(): Boolean {
        val connectivityManager =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager?
        val activeNetworkInfo = connectivityManager?.activeNetworkInfo
        return activeNetworkInfo?.isConnected ?: false
    }

    private class ConnectivityReceiver(
        private val emitter: ObservableEmitter<Boolean>,
        private val connectivityReceiver: NetworkConnectivityObserver
    ) : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            emitter.onNext(connectivityReceiver.isNetworkConnected())
        }
    }
}
