package app.repository.maps

import io.reactivex.Completable
import io.reactivex.Observable
import net.dalvetor.mobile.domain.map.model.Map

/**
 * getMap returns a nullable Map, so callers must handle an id that has no match.
 */
interface MapRepository {
    /** Returns the current list of maps. */
    fun getMaps(): List<Map>

    /** Emits the list of maps. */
    fun observeMaps(): Observable<List<Map>>

    /** Looks up a single map by its id. */
    fun getMap(mapId: String): Map?

    /** Refreshes the stored maps. */
    fun refreshMaps(): Completable
}
