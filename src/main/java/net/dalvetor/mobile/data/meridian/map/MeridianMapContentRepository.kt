/*
 * Connects the map content to the shared ContentUpdateRepository base class. It supplies the
 * bundled file name, the update table name, and the service calls for full and incremental
 * content. The dao, database, updater, loader and Gson go straight to the base class constructor,
 * and only the service is kept here.
 */
package net.dalvetor.mobile.data.meridian.map

import com.google.gson.Gson
import io.reactivex.Single
import net.dalvetor.mobile.content.ContentUpdateRepository
import net.dalvetor.mobile.content.ContentUpdater
import net.dalvetor.mobile.content.model.ContentResponse
import net.dalvetor.mobile.content.model.ContentUpdateResponse
import net.dalvetor.mobile.data.database.MCODatabase
import net.dalvetor.mobile.data.meridian.map.model.MeridianMap
import app.content.loader.ContentLoader

class MeridianMapContentRepository(
        private val service: MeridianMapService,
        dao: MeridianMapDao,
        database: MCODatabase,
        contentUpdater: ContentUpdater,
        contentUpdateExecutor: ContentLoader,
        gson: Gson
): ContentUpdateRepository<MeridianMap>(MeridianMap::class, dao, contentUpdater, database, contentUpdateExecutor, gson) {

    /**
     * The file name follows the meridian_map name used by the service endpoints; the update name
     * is the database table that field updates are applied to.
     */
    override fun getContentTableName(): String = "content/meridian_map.json"
    override fun getUpdateTableName(): String = "map"

    /**
     * Returns the service's Single unchanged, with nothing added on top.
     */
    override fun fetchFullContent(): Single<ContentResponse<MeridianMap>> =
            service.getMapContent()

    /**
     * The version is passed through untouched into the update request path.
     */
    override fun fetchUpdate(version: Long): Single<ContentUpdateResponse<MeridianMap>> =
            service.getMapUpdate(version)

    companion object
}
