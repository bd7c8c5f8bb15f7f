/*
 * Retrofit definitions for the map content endpoints. One returns the full content and the other
 * returns the changes since a version, each as a Single.
 */
package net.dalvetor.mobile.data.meridian.map

import api.ContentUpdateRequest
import api.ContentRequest
import io.reactivex.Single
import net.dalvetor.mobile.content.model.ContentResponse
import net.dalvetor.mobile.content.model.ContentUpdateResponse
import net.dalvetor.mobile.data.meridian.map.model.MeridianMap
import retrofit2.http.GET
import retrofit2.http.Path

interface MeridianMapService {

    @ContentRequest
    @GET("content/meridian_map")
    fun getMapContent(): Single<ContentResponse<MeridianMap>>

    /**
     * The version fills the {version} path segment, so 7 requests content/update/meridian_map/7.
     */
    @ContentUpdateRequest
    @GET("content/update/meridian_map/{version}")
    fun getMapUpdate(@Path("version") version: Long): Single<ContentUpdateResponse<MeridianMap>>

}
