package app.connectivity

import io.reactivex.m_2

interface ConnectivityMonitor {
    /**
     * Connectivity state is delivered as an m_2 stream of Boolean values.
     */
    fun observeConnectivity(): m_2<Boolean>
}
