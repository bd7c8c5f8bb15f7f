/*
 * Connects the category content to the shared ContentUpdateRepository base class. It supplies the
 * bundled content file name, the update table name, and the two service calls for full content and
 * for incremental changes. The dao, database, updater, loader and Gson go straight to the base
 * class constructor, and only the service is kept as a field here.
 */
package net.dalvetor.mobile.data.meridian.category

import com.google.gson.Gson
import io.reactivex.Single
import net.dalvetor.mobile.content.ContentUpdateRepository
import net.dalvetor.mobile.content.ContentUpdater
import net.dalvetor.mobile.content.model.ContentResponse
import net.dalvetor.mobile.content.model.ContentUpdateResponse
import net.dalvetor.mobile.data.database.MCODatabase
import net.dalvetor.mobile.data.meridian.category.model.MeridianCategory
import app.content.loader.ContentLoader

class MeridianCategoryContentRepository(
        private val service: MeridianCategoryService,
        dao: MeridianCategoryDao,
        database: MCODatabase,
        contentUpdater: ContentUpdater,
        contentUpdateExecutor: ContentLoader,
        gson: Gson
): ContentUpdateRepository<MeridianCategory>(MeridianCategory::class, dao, contentUpdater, database, contentUpdateExecutor, gson) {

    /**
     * The file name follows the meridian_category name used by the service endpoints; the update
     * name is the database table that field updates are applied to.
     */
    override fun getContentTableName(): String = "content/meridian_category.json"
    override fun getUpdateTableName(): String = "category"

    /**
     * Returns the service's Single as it is, with no mapping, retry or error handling added here.
     */
    override fun fetchFullContent(): Single<ContentResponse<MeridianCategory>> =
            service.getCategoryContent()

    /**
     * The version is passed straight through and becomes the last path segment of the update
     * request.
     */
    override fun fetchUpdate(version: Long): Single<ContentUpdateResponse<MeridianCategory>> =
            service.getCategoryUpdate(version)

    companion object
}
