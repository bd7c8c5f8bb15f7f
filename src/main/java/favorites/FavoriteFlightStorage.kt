package favorites

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import settings.AirportCacheSource

/**
 * Keeps the ids of the bookmarked flights in the settings, in the order they were added, and
 * publishes every change.
 */
class FavoriteFlightStorage(private val settings: AirportCacheSource) {
    private val state = MutableStateFlow(read())

    val ids: StateFlow<List<String>> get() = state

    @Synchronized
    fun update(change: (List<String>) -> List<String>) {
        val ids = change(state.value).distinct()
        settings.putString(KEY, ids.joinToString(SEPARATOR))
        state.value = ids
    }

    private fun read(): List<String> =
        settings.getString(KEY, "").split(SEPARATOR).filter { it.isNotEmpty() }

    private companion object {
        const val KEY = "DAP-FAVORITE_FLIGHT_IDS"
        const val SEPARATOR = ","
    }
}
