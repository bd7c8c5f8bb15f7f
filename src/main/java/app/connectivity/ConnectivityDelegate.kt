/*
 * Exposes the injected monitor's Boolean connectivity Observable by forwarding each call
 * unchanged.
 */
package app.connectivity

import io.reactivex.Observable

class ConnectivityDelegate(
    private val connectivityMonitor: ConnectivityMonitor
) {
    fun observeConnectivity(): Observable<Boolean> =
        connectivityMonitor.observeConnectivity()
}
