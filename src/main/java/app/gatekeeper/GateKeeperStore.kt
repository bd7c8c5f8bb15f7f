/*
 * Caches GateKeeper lists per appId in memory, keyed by name; a put replaces that app's whole set.
 */
package app.gatekeeper

import java.util.concurrent.ConcurrentHashMap

class GateKeeperStore {
    private val cache =
        ConcurrentHashMap<String, ConcurrentHashMap<String, GateKeeper>>()

    fun listGateKeepers(appId: String): List<GateKeeper>? {
        val gameGate = cache[appId]
        gameGate?.let {
            val ret = ArrayList<GateKeeper>(gameGate.size)
            for (i in gameGate) {
                ret.add(i.value)
            }
            return ret
        }
        // Null means the appId was never stored, which differs from a stored empty list.
        return null
    }

    fun putGateKeepers(appId: String, gateKeeperList: List<GateKeeper>) {
        val gameGate = ConcurrentHashMap<String, GateKeeper>()
        for (gKeeper in gateKeeperList) {
            // When names repeat, the later entry in the list wins.
            gameGate[gKeeper.name] = gKeeper
        }
        cache[appId] = gameGate
    }
}
