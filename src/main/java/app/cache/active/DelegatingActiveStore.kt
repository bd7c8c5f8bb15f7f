/*
 * ActiveRepository that forwards setActive and observeActive unchanged to the wrapped
 * ActiveDataStore, adding no behavior of its own.
 */
package app.cache.active

import activestate.ActiveRepository
import kotlinx.coroutines.flow.Flow

class DelegatingActiveStore(private val dataStore: ActiveDataStore) : ActiveRepository {
    override suspend fun setActive(active: Boolean) {
        dataStore.setActive(active)
    }

    override fun observeActive(): Flow<Boolean> {
        return dataStore.observeActive()
    }
}
