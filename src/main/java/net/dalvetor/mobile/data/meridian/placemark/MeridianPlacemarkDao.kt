/*
 * Declares the reads that MeridianPlacemarkRepository makes against stored placemarks, each one
 * returned as an RxJava Observable; through ContentCallback<MeridianPlacemark> the same DAO is
 * also handed to PlacemarkContentUpdateRepository.
 */
package net.dalvetor.mobile.data.meridian.placemark

import app.content.ContentCallback
import io.reactivex.Observable
import net.dalvetor.mobile.data.meridian.placemark.model.MeridianPlacemark
import androidx.sqlite.db.SupportSQLiteQuery

interface MeridianPlacemarkDao : ContentCallback<MeridianPlacemark> {

    fun getPlacemarkById(
        language: String,
        id: String,
        mapId: String
    ): Observable<MeridianPlacemark>

    /**
     * The repository passes "gate" or "baggage" as type to find the single placemark for a gate or
     * baggage belt value.
     */
    fun getPlacemarkByTypeValue(
        language: String,
        type: String,
        value: String
    ): Observable<MeridianPlacemark>

    fun getPlacemarksByCategory(
        language: String,
        category: String
    ): Observable<List<MeridianPlacemark>>

    /**
     * Runs a query built by the caller; searchPlacemarks builds one with a variable number of LIKE
     * arguments.
     */
    fun queryPlacemarks(query: SupportSQLiteQuery): Observable<List<MeridianPlacemark>>

    fun getPlacemarksByAirline(
        language: String,
        iata: String
    ): Observable<List<MeridianPlacemark>>

    fun getPlacemarksByLanguage(language: String): Observable<List<MeridianPlacemark>>

    /**
     * The repository always passes keys ending in _MCO here, because it appends that suffix first.
     */
    fun getPlacemarksByKeys(updatedKeys: Array<String>): Observable<List<MeridianPlacemark>>
}
