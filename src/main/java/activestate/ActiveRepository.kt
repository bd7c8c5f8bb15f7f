package activestate

import kotlinx.coroutines.flow.Flow

/**
 * Holds a single active flag. The stream is typed to allow null as well as true or false.
 */
interface ActiveRepository {
    suspend fun setActive(active: Boolean)
    fun observeActive(): Flow<Boolean?>
}
