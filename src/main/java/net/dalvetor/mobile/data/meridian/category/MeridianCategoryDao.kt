/*
 * Declares the category queries on top of ContentCallback. Both filter by a language tag and
 * return an Observable, so results arrive as a stream rather than a single read.
 */
package net.dalvetor.mobile.data.meridian.category

import app.content.ContentCallback
import io.reactivex.Observable
import net.dalvetor.mobile.data.meridian.category.model.MeridianCategory

interface MeridianCategoryDao: ContentCallback<MeridianCategory> {

    /**
     * No order is declared for the result, so callers sort it themselves.
     */
    fun getCategoriesByIds(language: String, ids: Array<String>): Observable<List<MeridianCategory>>
    fun searchCategories(language: String, searchTerm: String): Observable<List<MeridianCategory>>

}
