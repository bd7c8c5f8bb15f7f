/*
 * Supplies app-wide dependencies from one class. Preference-backed repositories, the crash
 * reporter, the cache registry and the version-check settings are built anew on each call. Flight
 * and bookmark use cases are resolved by type from Koin's global container. The three Meridian
 * services are generated from a Retrofit instance that the caller passes in. The Koin lookups need
 * Koin to be started before any of them runs, or GlobalContext.get() throws.
 */
package app.res.attrs

import android.content.Context
import com.syvato.dap.shared.flights.domain.DayRangeProvider
import com.syvato.dap.shared.flights.domain.FlightObserver
import com.syvato.dap.shared.flights.domain.FlightSyncer
import com.syvato.dap.shared.flights.domain.FlightUpdater
import com.syvato.dap.shared.flights.domain.FlightsByDaysObserver
import com.syvato.dap.shared.flights.domain.IncrementalFlightSync
import com.syvato.dap.shared.flights.domain.bookmark.DeleteBookmarkFlight
import com.syvato.dap.shared.flights.domain.bookmark.ObserveBookmarkedFlights
import com.syvato.dap.shared.flights.domain.bookmark.RemoveBookmarkFlight
import com.jalsanix.notifications.fcm.FcmManager
import com.jalsanix.utility.bouncer.scenario.versioncheck.configuration.VersionCheckConfiguration
import com.jalsanix.utility.utils.cache.CacheRegistry
import com.jalsanix.utility.utils.cache.DefaultCacheRegistry
import net.dalvetor.mobile.content.ContentVersionRepository
import net.dalvetor.mobile.data.meridian.category.MeridianCategoryService
import net.dalvetor.mobile.data.meridian.map.MeridianMapService
import net.dalvetor.mobile.data.meridian.placemark.MeridianPlacemarkService
import preferences.SharedPreferencesLastUpdateRepository
import contentversion.SharedPreferencesContentVersionRepository
import crash.CrashReporter
import crash.CrashReporterImpl
import org.koin.core.context.GlobalContext
import lastupdate.LastUpdateRepository
import retrofit2.Retrofit

class ServiceModule(private val applicationContext: Context) {

    // Resolves an instance from the root scope of the shared dependency container.
    private inline fun <reified T : Any> inject(): T =
        GlobalContext.get().get(T::class, null, null)

    /**
     * Uses the context passed in, not the stored application context; each call wraps the same
     * private preferences file in a new repository.
     */
    fun getWhereIsPreferences(context: Context): ContentVersionRepository = SharedPreferencesContentVersionRepository(
        context.getSharedPreferences("net.dalvetor.mobile", Context.MODE_PRIVATE)
    )

    /**
     * Resolved by type from Koin with no qualifier, so a missing definition for this type fails
     * only when this is called.
     */
    fun getBookmarkedFlightsRepository(): DeleteBookmarkFlight = inject()

    fun getFlightRepository(): DayRangeProvider = inject()

    fun getIncrementalFlightSync(): IncrementalFlightSync = inject()

    fun context(): Context = applicationContext

    /**
     * Each call returns a new CrashReporterImpl, so callers share one only if they keep the
     * result.
     */
    fun getUserSettings(): CrashReporter = CrashReporterImpl()

    /**
     * Hands back the library's shared instance rather than building one.
     */
    fun fcmManager(): FcmManager {
        return FcmManager.getInstance()
    }

    /**
     * Each call builds a new repository over the given context with a fixed second argument.
     */
    fun getLastUpdateStore(context: Context): LastUpdateRepository = SharedPreferencesLastUpdateRepository(context, "where_is_last_update")

    fun bookmarkedFlights(): ObserveBookmarkedFlights = inject()

    fun flightStatusStore(): FlightObserver = inject()

    fun flightUpdates(): FlightsByDaysObserver = inject()

    fun flightSearchStore(): FlightUpdater = inject()

    fun bookmarkStore(): RemoveBookmarkFlight = inject()

    fun flightStatus(): FlightSyncer = inject()

    /**
     * A fresh registry on every call, so caches registered in one are not visible through another.
     */
    fun cacheRegistry(): CacheRegistry = DefaultCacheRegistry()

    /**
     * A new configuration from fixed literals on every call; the order is the version string, then
     * three key names.
     */
    fun versionCheckConfiguration(): VersionCheckConfiguration = VersionCheckConfiguration(
        "5.1.1",
        "minimum_app_version",
        "minimum_preferred_app_version",
        "minimum_os_version"
    )

    /**
     * Retrofit.create returns a generated implementation of the interface; each call makes a new
     * one.
     */
    fun provideMeridianMapService(retrofit: Retrofit): MeridianMapService = retrofit.create(MeridianMapService::class.java)

    fun provideMeridianCategoryService(retrofit: Retrofit): MeridianCategoryService =
        retrofit.create(MeridianCategoryService::class.java)

    fun provideMeridianPlacemarkService(retrofit: Retrofit): MeridianPlacemarkService =
        retrofit.create(MeridianPlacemarkService::class.java)
}
