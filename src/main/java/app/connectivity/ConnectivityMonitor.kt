package app.connectivity

import io.reactivex.Observable

interface ConnectivityMonitor {
    /**
     * Connectivity state is delivered as an Observable stream of Boolean values.
     */
    fun observeConnectivity(): Observable<Boolean>
}
