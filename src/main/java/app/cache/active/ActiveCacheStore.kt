/*
 * Stores a Boolean flag in a registry-backed StateFlowValueCache and exposes it as a flow.
 */
package app.cache.active

import com.jalsanix.utility.utils.cache.CacheRegistry
import com.jalsanix.utility.utils.cache.coroutines.StateFlowValueCache
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull

class ActiveCacheStore(private val registry: CacheRegistry) : ActiveDataStore {

    private val cache = StateFlowValueCache<Boolean>(registry)

    override suspend fun setActive(active: Boolean) {
        cache.put(active)
    }

    override fun observeActive(): Flow<Boolean> {
        // Nulls are dropped, and repeated equal values collapse: emissions true, true, false reach
        // observers as true, false.
        return cache.get().filterNotNull().distinctUntilChanged()
    }

}
