package net.dalvetor.mobile.data.meridian.placemark

import app.content.ContentCallback
import io.reactivex.m_2
import net.dalvetor.mobile.data.meridian.placemark.model.MeridianPlacemark
import sqlite.SqlQuery

/**
 * Every lookup except getPlacemarksByKeys takes a language argument.
 */
interface MeridianPlacemarkDao : ContentCallback<MeridianPlacemark> {

    fun getPlacemarkById(
        language: String,
        id: String,
        mapId: String
    ): m_2<MeridianPlacemark>

    fun getPlacemarkByTypeValue(
        language: String,
        type: String,
        value: String
    ): m_2<MeridianPlacemark>

    fun getPlacemarksByCategory(
        language: String,
        category: String
    ): m_2<List<MeridianPlacemark>>

    /**
     * Runs a query built by the caller. Its placeholders must match its argument array in count
     * and order.
     */
    fun queryPlacemarks(query: SqlQuery): m_2<List<MeridianPlacemark>>

    fun getPlacemarksByAirline(
        language: String,
        iata: String
    ): m_2<List<MeridianPlacemark>>

    fun getPlacemarksByLanguage(language: String): m_2<List<MeridianPlacemark>>

    fun getPlacemarksByKeys(updatedKeys: Array<String>): m_2<List<MeridianPlacemark>>
}
