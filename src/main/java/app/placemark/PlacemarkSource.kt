package app.placemark

import io.reactivex.Completable
import io.reactivex.Observable
import net.dalvetor.mobile.domain.placemark.model.Placemark

/**
 * Repository pattern for accessing placemarks on the map.
 */
interface PlacemarkSource {
    fun findByIata(iata: String?): List<Placemark>
    /**
     * Single-result lookups return null when nothing matches.
     */
    fun findPlacemark(placemarkId: String, mapId: String): Placemark?
    fun findByBaggageBelt(baggageBelt: String?): Placemark?
    fun findByGate(gate: String?): Placemark?
    fun findByCategory(category: String?): List<Placemark>
    fun findByKeys(vararg keys: String): List<Placemark>

    fun searchPlacemarks(searchTerm: String): Observable<List<Placemark>>

    fun observePlacemarks(): Observable<List<Placemark>>

    fun refresh(): Completable
}
