package activestate

import kotlinx.coroutines.flow.Flow

class ObserveActiveUseCase(private val repository: ActiveRepository) {
    /**
     * Passes the repository stream through unchanged.
     */
    fun observeActive(): Flow<Boolean> {
        return repository.observeActive()
    }
}
