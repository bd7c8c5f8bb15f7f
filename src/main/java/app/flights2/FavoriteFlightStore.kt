/*
 * Declares favorite flight-id storage: an observed id list with suspend add and remove.
 */
package app.flights2

import kotlinx.coroutines.flow.Flow

interface FavoriteFlightStore {
    fun observeIds(): Flow<List<String>>

    suspend fun addFavorite(id: String)

    suspend fun removeFavorite(id: String)
}
