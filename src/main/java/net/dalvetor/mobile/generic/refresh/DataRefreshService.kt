/*
 * Keeps weather, waiting-time, map content and flight data fresh while clients are bound. onCreate
 * injects dependencies and launches one content sync in scope. onBind starts a background
 * HandlerThread, schedules three PeriodicRefreshers on its looper and launches a three-day flight
 * sync in refreshScope. onUnbind stops the refreshers, quits the thread and cancels refreshScope.
 * scope is cancelled only in onDestroy, so the creation-time sync can outlive unbinding.
 */
package net.dalvetor.mobile.generic.refresh

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.HandlerThread
import android.os.IBinder
import android.os.Process
import app.res.attrs.AppComponent
import com.syvato.dap.shared.flights.domain.DayRangeProvider
import com.syvato.dap.shared.flights.domain.FlightSyncer
import com.jalsanix.m2log.M2Log
import com.jalsanix.utility.utils.android.extensions.launchCatchingOnIO
import com.jalsanix.utility.utils.coroutines.SerialJob
import com.jalsanix.utility.utils.extensions.launchCatching
import io.reactivex.disposables.Disposable
import common.ui.LOG_TAG
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.time.Duration.Companion.minutes
import content.DashboardFlightCardRepository
import net.dalvetor.mobile.MCOApplication
import net.dalvetor.mobile.map.WhereIsContentRefresher
import net.dalvetor.mobile.presentation.waitingtime.WaitingTimeRefresher
import net.dalvetor.mobile.weather.WeatherRefresher
import logging.ErrorLogger

class DataRefreshService : Service() {
    /**
     * Hands clients the service object itself, so the connection's cast only succeeds for clients
     * in the same process.
     */
    inner class LocalBinder : Binder() {
        fun getService(): DataRefreshService = this@DataRefreshService
    }

    /**
     * Set by injectComponent in onCreate; reading any of these earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var weatherRefresher: WeatherRefresher
    lateinit var waitingTimeRefresher: WaitingTimeRefresher
    lateinit var whereIsContentRefresher: WhereIsContentRefresher

    lateinit var dataSyncer: FlightSyncer
    lateinit var flightCardRepository: DashboardFlightCardRepository
    lateinit var flightDayFactory: DayRangeProvider

    private var disposable: Disposable? = null
    private var handlerThread: HandlerThread? = null
    private val binder = LocalBinder()
    private val serialJob = SerialJob()
    /**
     * Supervisor jobs stop one failed child from cancelling its siblings. Keeping two separate
     * pairs lets unbinding cancel bind-time work without touching the creation-time sync.
     */
    private val job = SupervisorJob()
    private val scope = CoroutineScope(Dispatchers.IO.plus(job))
    private val refreshJob = SupervisorJob()
    private val refreshScope = CoroutineScope(Dispatchers.IO.plus(refreshJob))

    /**
     * Built on first read, which happens in onBind after handlerThread has started, so the looper
     * is present. A read before that would cache null, and no refresher would run. Weather and
     * waiting times repeat every 60 000 ms, content every 300 000 ms.
     */
    private val refreshers: List<PeriodicRefresher>? by lazy {
        handlerThread?.looper?.let { looper ->
            listOf(
                PeriodicRefresher("weather", looper, 60_000) { refreshWeather(this) },
                PeriodicRefresher(
                    "waiting times",
                    looper,
                    60_000
                ) { refreshWaitingTimes(this) },
                PeriodicRefresher(
                    "content update",
                    looper,
                    300_000
                ) { refreshContent(this) }
            )
        }
    }

    override fun onCreate() {
        super.onCreate()
        M2Log.d(LOG_TAG, "Service created")

        // Must run before synchronizeGenericContent, which reads the lateinit flightCardRepository.
        this.injectComponent(MCOApplication.getAppComponent(this))

        synchronizeGenericContent()
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
        job.cancel()
        M2Log.d(LOG_TAG, "Service destroyed")
    }

    /**
     * START_STICKY asks the system to recreate the service if it is killed while started.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        return START_STICKY
    }

    override fun onBind(intent: Intent): IBinder {
        M2Log.d(LOG_TAG, "Service bound")

        // Refresh closures run on this thread rather than the main thread.
        handlerThread = HandlerThread("DataRefreshServiceThread", Process.THREAD_PRIORITY_BACKGROUND).apply {
            start()
        }
        refreshers?.forEach { it.start() }
        refreshScope.launchCatchingOnIO(onError = { ErrorLogger.e(it) }) {
            // Yesterday, today and tomorrow, from offsets -1, 0 and +1.
            val days = listOf(
                flightDayFactory.createToday(daysOffset = -1),
                flightDayFactory.createToday(),
                flightDayFactory.createToday(daysOffset = 1),
            )
            // The 10 and 5 minutes are passed as 600 and 300 seconds.
            dataSyncer.sync(days, 10.minutes.inWholeSeconds, 5.minutes.inWholeSeconds)
        }
        return binder
    }

    override fun onUnbind(intent: Intent?): Boolean {
        M2Log.d(LOG_TAG, "Service unbound")

        // Callbacks are removed before their looper quits. Cancelling refreshJob also cancels an
        // unfinished flight sync.
        refreshers?.forEach { it.stop() }
        handlerThread?.quit()
        refreshJob.cancel()
        return super.onUnbind(intent)
    }

    fun injectComponent(mcoApplicationComponent: AppComponent) {
        mcoApplicationComponent.injectDataRefreshService(this)
    }

    private fun synchronizeGenericContent() {
        // Failures are routed to onSynchronizeContentError, which logs them at debug level.
        scope.launchCatching(onError = ::onSynchronizeContentError) {
            serialJob {
                flightCardRepository.synchronize()
            }
        }
    }

    private fun onSynchronizeContentError(throwable: Throwable) {
        ErrorLogger.d(throwable, "Failed to synchronize Content")
    }

    companion object {
        /**
         * Each helper starts a refresh on its refresher.
         */
        private fun refreshWeather(service: DataRefreshService) {
            // refreshAll passes the current time and refreshes whether or not the scheduler is
            // due.
            RefreshTrigger.refreshAll(service.weatherRefresher)
        }

        private fun refreshWaitingTimes(service: DataRefreshService) {
            RefreshTrigger.refreshAll(service.waitingTimeRefresher)
        }

        private fun refreshContent(service: DataRefreshService) {
            RefreshTrigger.refreshAll(service.whereIsContentRefresher)
        }
    }
}
