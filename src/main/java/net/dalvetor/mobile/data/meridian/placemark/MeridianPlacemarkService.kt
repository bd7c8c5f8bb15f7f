/*
 * Retrofit endpoints for placemark content: one returns the full snapshot and the other returns
 * changes since a version, which is inserted into the URL path. PlacemarkContentUpdateRepository
 * calls both through its fetch methods.
 */
package net.dalvetor.mobile.data.meridian.placemark

import api.ContentRequest
import api.ContentUpdateRequest
import io.reactivex.Single
import net.dalvetor.mobile.content.model.ContentResponse
import net.dalvetor.mobile.content.model.ContentUpdateResponse
import net.dalvetor.mobile.data.meridian.placemark.model.MeridianPlacemark
import retrofit2.http.GET
import retrofit2.http.Path

interface MeridianPlacemarkService {

    @ContentRequest
    @GET("content/meridian_placemark")
    fun getPlacemarkContent(): Single<ContentResponse<MeridianPlacemark>>

    @ContentUpdateRequest
    @GET("content/update/meridian_placemark/{version}")
    fun getPlacemarkUpdate(
        @Path("version") version: Long
    ): Single<ContentUpdateResponse<MeridianPlacemark>>
}
