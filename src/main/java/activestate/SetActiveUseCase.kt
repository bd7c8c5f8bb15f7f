/*
 * Forwards the requested active flag to the repository, without changing it.
 */
package activestate

class SetActiveUseCase(private val repository: ActiveRepository) {
    suspend fun setActive(active: Boolean) {
        repository.setActive(active)
    }
}
