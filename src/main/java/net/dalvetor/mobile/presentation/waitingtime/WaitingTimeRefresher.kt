/*
 * Fetches security waiting times, stores them and records a refresh timestamp, with at most one
 * refresh pending at a time. scheduleRefresh subscribes to getWaitingTimesObservable, which saves
 * the list as soon as the fetch succeeds; the delay only holds back the result callback. The
 * nullable refreshSubscription, guarded by the instance lock, is the shared state: it blocks new
 * schedules until onRefreshComplete or onRefreshError clears it.
 */
package net.dalvetor.mobile.presentation.waitingtime

import com.jalsanix.m2extensions.library.observeOnMain
import com.jalsanix.m2extensions.library.subscribeOnIO

import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

import java.util.concurrent.TimeUnit

import net.dalvetor.mobile.domain.waittime.model.WaitingTime

import lastupdate.LastUpdateRepository
import waitingtimes.WaitingTimesRepository
import refresh.RefreshScheduler

import logging.ErrorLogger

class WaitingTimeRefresher(
    private val appWaitingTimeFetcher: WaitingTimeFetcher,
    override val repository: LastUpdateRepository,
    private val waitingTimesRepository: WaitingTimesRepository
) : RefreshScheduler {

    private var refreshSubscription: Disposable? = null

    override fun scheduleRefresh(currentTimestamp: Long, delay: Long) {
        synchronized(this) {
            // Already scheduled, do nothing
            if (refreshSubscription != null) return

            // Rx delay does not delay errors, so a failed fetch reaches onRefreshError at once,
            // while a successful result arrives delay ms later, for example 60000, and further
            // calls return early until then.
            refreshSubscription = getWaitingTimesObservable()
                .subscribeOnIO()
                .delay(delay, TimeUnit.MILLISECONDS)
                .observeOnMain()
                .subscribeBy(
                    onError = { throwable -> onRefreshError(throwable) },
                    onNext = { times -> onRefreshComplete(currentTimestamp, times) }
                )
        }
    }

    private fun onRefreshError(throwable: Throwable) {
        ErrorLogger.d(throwable, "Failed to refresh security waiting times")
        synchronized(this) {
            refreshSubscription?.dispose()
            refreshSubscription = null
        }
    }

    /**
     * The list was already saved upstream; this passes the timestamp captured at scheduling, not
     * the completion time, to recordRefresh.
     */
    private fun onRefreshComplete(currentTimestamp: Long, waitingTimes: List<WaitingTime>) {
        recordRefresh(currentTimestamp)
        synchronized(this) {
            refreshSubscription?.dispose()
            refreshSubscription = null
        }
    }

    fun getWaitingTimesObservable(): Observable<List<WaitingTime>> =
        appWaitingTimeFetcher.fetchWaitingTimes()
            .doOnSuccess { times ->
                saveWaitingTimes(times)
            }
            .toObservable()

    private fun saveWaitingTimes(times: List<WaitingTime>) {
       waitingTimesRepository.saveWaitingTimes(times)
    }

    companion object
}
