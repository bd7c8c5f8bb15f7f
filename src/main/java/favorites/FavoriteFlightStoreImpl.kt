/*
 * Adapts FavoriteFlightStorage to FavoriteFlightStore, observing its state flow and changing ids
 * through its synchronized update.
 */
package favorites

import app.flights2.FavoriteFlightStore
import kotlinx.coroutines.flow.Flow

class FavoriteFlightStoreImpl(private val storage: FavoriteFlightStorage) : FavoriteFlightStore {
    override fun observeIds(): Flow<List<String>> = storage.ids

    /**
     * Since update drops duplicates, adding an id already present leaves [a, b] as [a, b].
     */
    override suspend fun addFavorite(id: String) = storage.update { it + id }

    override suspend fun removeFavorite(id: String) = storage.update { it - id }
}
