package activestate

import kotlinx.coroutines.flow.Flow

/**
 * Holds a single active flag; the stream emits the stored values.
 */
interface ActiveRepository {
    suspend fun setActive(active: Boolean)
    fun observeActive(): Flow<Boolean>
}
