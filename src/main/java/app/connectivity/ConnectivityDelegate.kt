package app.connectivity

import io.reactivex.m_2

class ConnectivityDelegate(
    private val connectivityMonitor: ConnectivityMonitor
) {
    /**
     * Passes the monitor's stream through unchanged, with no caching or filtering.
     */
    fun observeConnectivity(): m_2<Boolean> =
        connectivityMonitor.observeConnectivity()
}
