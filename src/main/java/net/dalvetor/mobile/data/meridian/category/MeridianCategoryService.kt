/*
 * Retrofit definitions for the category content endpoints. One returns the full content and the
 * other returns the changes since a given version, each as a Single.
 */
package net.dalvetor.mobile.data.meridian.category

import api.ContentUpdateRequest
import api.ContentRequest
import io.reactivex.Single
import net.dalvetor.mobile.content.model.ContentResponse
import net.dalvetor.mobile.content.model.ContentUpdateResponse
import net.dalvetor.mobile.data.meridian.category.model.MeridianCategory
import retrofit2.http.GET
import retrofit2.http.Path

interface MeridianCategoryService {

    @ContentRequest
    @GET("content/meridian_category")
    fun getCategoryContent(): Single<ContentResponse<MeridianCategory>>

    /**
     * The version fills the {version} path segment, so 42 requests
     * content/update/meridian_category/42.
     */
    @ContentUpdateRequest
    @GET("content/update/meridian_category/{version}")
    fun getCategoryUpdate(@Path("version") version: Long): Single<ContentUpdateResponse<MeridianCategory>>

}
