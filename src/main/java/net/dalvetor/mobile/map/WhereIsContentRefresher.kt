/*
 * Refreshes maps, categories and placemarks together each time a refresh is scheduled. The other
 * RefreshScheduler members keep their defaults, with lastUpdateRepository as the repository.
 */
package net.dalvetor.mobile.map

import category.CategoryRepository
import com.jalsanix.m2extensions.library.subscribeOnIO
import io.reactivex.Completable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import lastupdate.LastUpdateRepository
import logging.ErrorLogger
import app.repository.maps.MapRepository
import app.placemark.PlacemarkSource
import refresh.RefreshScheduler

class WhereIsContentRefresher(
    private val mapRepository: MapRepository,
    private val categoryRepository: CategoryRepository,
    private val placemarkRepository: PlacemarkSource,
    private val lastUpdateRepository: LastUpdateRepository
) : RefreshScheduler {

    private var subscription: Disposable? = null

    override fun getPeriod() = super.getPeriod()

    override fun scheduleRefresh(
        currentTimestamp: Long,
        delay: Long
    ) {
        // Disposing the previous run first cancels a refresh still in flight, so only the latest
        // one is held.
        subscription?.dispose()
        // mergeArray subscribes to all three refreshes at once. The first error ends the whole run
        // and is logged, and logUpdate runs only when all three complete.
        subscription = Completable.mergeArray(
            mapRepository.refreshMaps(),
            categoryRepository.refreshCategories(),
            placemarkRepository.refresh()
        )
            .subscribeOnIO()
            .subscribeBy(
                onError = { ErrorLogger.e(it) },
                onComplete = { logUpdate() })
    }

    override fun getDelay() = super.getDelay()

    override fun isDue(currentTimestamp: Long) = super.isDue(currentTimestamp)

    override val repository: LastUpdateRepository get() = lastUpdateRepository

    private fun logUpdate() {
        ErrorLogger.e("Updated map")
    }

    companion object
}
