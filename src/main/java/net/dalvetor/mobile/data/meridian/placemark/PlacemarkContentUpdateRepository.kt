/*
 * Supplies placemark-specific endpoints and names to the shared ContentUpdateRepository, which
 * receives the DAO, database, updater, loader and Gson and runs the update itself. This class only
 * answers which service call fetches the full content or a versioned update, and which path and
 * table names to report. MeridianPlacemarkRepository.refresh triggers it through update().
 */
package net.dalvetor.mobile.data.meridian.placemark

import com.google.gson.Gson
import io.reactivex.Single
import app.content.loader.ContentLoader
import net.dalvetor.mobile.content.ContentUpdateRepository
import net.dalvetor.mobile.content.ContentUpdater
import net.dalvetor.mobile.content.model.ContentResponse
import net.dalvetor.mobile.content.model.ContentUpdateResponse
import net.dalvetor.mobile.data.database.MCODatabase
import net.dalvetor.mobile.data.meridian.placemark.model.MeridianPlacemark

class PlacemarkContentUpdateRepository(
    private val service: MeridianPlacemarkService,
    dao: MeridianPlacemarkDao,
    database: MCODatabase,
    contentUpdater: ContentUpdater,
    contentUpdateExecutor: ContentLoader,
    gson: Gson
) : ContentUpdateRepository<MeridianPlacemark>(
    MeridianPlacemark::class,
    dao,
    contentUpdater,
    database,
    contentUpdateExecutor,
    gson
) {

    companion object {
        private const val PLACEMARK_CONTENT_PATH = "content/meridian_placemark.json"
        /**
         * This matches the table that searchPlacemarks names directly in its SQL.
         */
        private const val PLACEMARK_TABLE_NAME = "placemark"
    }

    override fun getContentTableName(): String {
        return PLACEMARK_CONTENT_PATH
    }

    override fun getUpdateTableName(): String {
        return PLACEMARK_TABLE_NAME
    }

    override fun fetchFullContent(): Single<ContentResponse<MeridianPlacemark>> {
        return service.getPlacemarkContent()
    }

    /**
     * The version is passed unchanged into the update URL path.
     */
    override fun fetchUpdate(version: Long): Single<ContentUpdateResponse<MeridianPlacemark>> {
        return service.getPlacemarkUpdate(version)
    }
}
