/*
 * Wires the app's object graph by hand from a constructor-supplied Context and ServiceModule,
 * feeding module instances into factories and combining the results into providers. Some providers
 * are cached for the component's life through DoubleCheck, while others build a fresh object on
 * every get. Cached pieces form chains: one OkHttp client and Retrofit back the REST services, one
 * Room database provider and one StorIO wrapper back the indoor-map, waiting-time and weather
 * repositories, and one Contentful vault backs the content repositories. Screens receive these
 * through inject methods or through ViewModelFactory instances built from a map of view model
 * providers, and that map is rebuilt per call so each factory can carry its own header theme. Some
 * objects come from Koin's global context rather than from here, so Koin has to be started before
 * those providers are first read.
 */
package app.res.attrs

import net.dalvetor.mobile.weather.WeatherFetcher
import net.dalvetor.mobile.weather.WeatherRefresher
import net.dalvetor.mobile.dashboard.DashboardRefresher
import net.dalvetor.mobile.dashboard.bookmark.BookmarkedFlightNotificationRegistry
import net.dalvetor.mobile.notifications.NotificationStatusFactory
import net.dalvetor.mobile.notifications.network.FlightNotificationServiceWrapper
import features.FeatureFlags
import topsearches.TopSearchesRepository
import net.dalvetor.mobile.presentation.dashboard.DashboardViewModel
import net.dalvetor.mobile.presentation.dashboard.DashboardViewModelFactory
import net.dalvetor.mobile.presentation.dashboard.DashboardFlightCardViewModel
import net.dalvetor.mobile.presentation.dashboard.DashboardFlightCardViewModelFactory
import net.dalvetor.mobile.presentation.dashboard.DashboardFlightCardMapperFactory
import net.dalvetor.mobile.presentation.dashboard.model.DashboardUIModelMapper
import net.dalvetor.mobile.dashboard.DashboardUiMapper
import net.dalvetor.mobile.dashboard.TemperatureUiMapper
import net.dalvetor.mobile.domain.newsalert.FetchLatestNewsAlert
import net.dalvetor.mobile.weather.WeatherModule
import app.newsalert.ContentfulNewsAlertRepository
import app.newsalert.NewsAlertMapper
import content.DashboardFlightCardRepository
import weather.GetWeatherUseCase
import net.dalvetor.mobile.presentation.contextual.ContextualMessageViewModel
import net.dalvetor.mobile.presentation.contextual.ContextualMessageMapper
import contextual.ContextualFlightRepository
import app.contextual2.ContextualMessageRepository
import app.contextual2.ContextualMessageMapper as ContextualMessageRepositoryMapper
import app.airportbusydates.AirportBusyDatesUseCase
import airportbusydates.data.AirportBusyDateRepository
import airportbusydates.data.AirportBusyDateMapper
import app.location.CurrentLocationProvider
import app.contextual.ContextualMessageFactory
import app.contextual.ContextualMessageParser
import contextual2.ContextualMessageLinkResolver
import airlinefeature.AirlineFeature
import airlinefeature.AirlineModule
import airportinfoinjection.AirportInfoInjector
import airportinfoinjection.AirportInfoModule
import activestate.ObserveActiveUseCase
import activestate.SetActiveUseCase
import analytics.AnalyticsTracker
import android.app.Activity
import android.content.Context
import androidx.lifecycle.ViewModel
import app.activity.ActivityHost
import app.activity.RelayProvider
import app.cache.active.ActiveCacheStore
import app.cache.active.DelegatingActiveStore
import app.di2.CacheConfigFactory
import app.di2.ConverterModule
import app.di2.DatabaseModule
import app.di2.GsonConverterFactoryFactory
import app.di2.GsonFactory
import app.di2.LoggingInterceptorFactory
import app.di2.NetworkConfigFactory
import app.di2.NetworkModule
import app.di2.OkHttpClientFactory
import app.di2.RetrofitFactory
import app.di2.RxCallAdapterFactoryFactory
import app.di2.ServerConfigFactory
import app.di3.ActivityBinder
import app.di3.MarkdownModule
import app.header.theme.HeaderThemeFactory
import app.network.ApiKeyInterceptor
import app.network.UserAgentInterceptor
import bluetooth.DeviceCapabilities
import buildinfo.BuildInfoPresenter
import buildinfoinjection.BuildInfoModule
import carrental.CarRentalFeature
import carrental.CarRentalModule
import com.jalsanix.utility.utils.locale.LanguageProvider
import config.AppConfig
import crash.CrashReporter
import dagger.internal.DoubleCheck
import flightfeature.FlightFeature
import flightfeature.WhereIsModule
import genericcontent.GenericContentModule
import genericcontent.GenericContentPresenter
import javax.inject.Provider
import navigation.DashboardInjector
import navigation.NavigationModule
import navigation.ToFromInjector
import net.dalvetor.mobile.BuildConfig
import net.dalvetor.mobile.MCOApplication
import net.dalvetor.mobile.accessibility.AccessibilityHelperFactory
import net.dalvetor.mobile.accessibility.AccessibilityTrackingManager
import net.dalvetor.mobile.accessibility.DarkModeActivityListener
import net.dalvetor.mobile.airline.details.AirlineDetailsActivity
import net.dalvetor.mobile.airline.details.AirlineDetailsInjector
import net.dalvetor.mobile.airline.list.AirlineListActivity
import net.dalvetor.mobile.airline.list.AirlineScreenTracker
import net.dalvetor.mobile.airportinfo.AirportInfoFragment
import net.dalvetor.mobile.automatedparkingspot.ParkingNotificationHandlerActivity
import net.dalvetor.mobile.buildinfo.BuildInfoActivity
import net.dalvetor.mobile.carrental.details.CarRentalDetailsActivity
import net.dalvetor.mobile.carrental.list.CarRentalListActivity
import net.dalvetor.mobile.dashboard.DashboardFragment
import net.dalvetor.mobile.flight.FlightDetailsActivity
import net.dalvetor.mobile.flight.FlightListActivity
import net.dalvetor.mobile.flight.search.FlightSearchActivity
import net.dalvetor.mobile.generic.refresh.DataRefreshService
import net.dalvetor.mobile.generic.refresh.DataRefreshServiceInjector
import net.dalvetor.mobile.genericcontent.page.GenericContentActivity
import net.dalvetor.mobile.genericcontent.page.GenericContentFragment
import net.dalvetor.mobile.map.MapActivity
import net.dalvetor.mobile.more.MoreDependencies
import net.dalvetor.mobile.more.MoreFragment
import net.dalvetor.mobile.more.MoreFragmentCallback
import net.dalvetor.mobile.more.MoreNavigator
import net.dalvetor.mobile.more.HeaderThemeFactory as MoreHeaderThemeFactory
import net.dalvetor.mobile.more.LicenseProviderFactory
import net.dalvetor.mobile.more.LicenseViewModelFactory
import net.dalvetor.mobile.more.MoreFragmentFactory
import net.dalvetor.mobile.more.MoreFragmentInjector
import net.dalvetor.mobile.whereis.WhereIsAnalyticsTracker
import net.dalvetor.mobile.navigation.BluetoothTracker
import net.dalvetor.mobile.navigation.MainNavigationActivity
import net.dalvetor.mobile.navigation.MainNavigationActivityCallback
import net.dalvetor.mobile.navigation.MainNavigationActivityInjector
import net.dalvetor.mobile.news.NewsActivity
import net.dalvetor.mobile.news.NewsActivityInjector
import net.dalvetor.mobile.news.NewsFetcher
import net.dalvetor.mobile.notifications.NotificationRegistration
import net.dalvetor.mobile.notifications.SharedPreferencesNotificationStorage
import net.dalvetor.mobile.news.NewsModule
import net.dalvetor.mobile.news.NewsModule_ProvideNewsServiceFactory
import net.dalvetor.mobile.parking.RememberParkingActivity
import net.dalvetor.mobile.presentation.navigation.MainNavigationViewModel
import net.dalvetor.mobile.presentation.navigation.MainNavigationViewModelFactory
import net.dalvetor.mobile.user.repository.SharedPreferencesUserRepository
import net.dalvetor.mobile.whereis.PlacemarkBrowserFragment
import net.dalvetor.mobile.whereis.PlacemarkLocationPickerActivity
import net.dalvetor.mobile.whereis.PlacemarkSearchActivity
import net.dalvetor.mobile.whereis.WhereIsLocationFeature
import org.koin.core.context.GlobalContext
import parkingui.DetectedParkingSpotDialogFragment
import parkingui.DetectedParkingSpotLifecycleCallbacks
import permission.PermissionFeature
import permission.PermissionModule
import permissions.PermissionRepository
import phrase.ota.PhraseManager
import remoteconfig.ActivityLifecycleRefresher
import remoteconfig.RemoteConfigRepositoryFactory
import tokens.NotificationTokenUpdater
import viewmodel.ViewModelFactory
import airline.AirlineRepository
import airline.ContentfulAirlineRepository
import airport.AirportRepository
import airport.ContentfulAirportRepository
import app.contentful.ContentfulVault
import app.content2.ContentMapper
import app.content2.ContentPageRepository
import app.connectivity.ConnectivityDelegate
import app.database.DatabaseModule as StorIODatabaseModule
import app.di2.CdaClientFactory
import app.di2.ContentfulModule
import app.di2.CategoryDaoFactory
import app.di2.DatabaseFactory
import app.di2.MapDaoFactory
import app.di2.PlacemarkDaoFactory
import app.di2.SyncConfigFactory
import app.di2.VaultFactory
import app.di2.WaitingTimesDaoFactory
import app.content.loader.ContentLoader
import app.news.NewsViewModel
import app.parking.ParkingWidgetViewModel
import net.dalvetor.mobile.data.parkingavailability.ParkingAvailabilityLocalSourceFactory
import net.dalvetor.mobile.data.parkingavailability.ParkingAvailabilityService
import net.dalvetor.mobile.data.parkingavailability.RemoteParkingAvailabilityRepositoryFactory
import net.dalvetor.mobile.domain.parkingavailability.FetchParkingAvailabilityZones
import net.dalvetor.mobile.parkingavailability.ParkingAvailabilityTextProvider
import net.dalvetor.mobile.presentation.parkingavailability.ParkingAvailabilityViewModel
import net.dalvetor.mobile.presentation.parkingavailability.ParkingAvailabilityViewModelFactory
import net.dalvetor.mobile.presentation.parkingavailability.model.ParkingAvailabilityUIModelMapper
import app.parking2.ContentfulParkingRepository
import app.parking2.ParkingAreaMapper
import app.parking3.SharedPrefsParkingStore
import airlinedetails.AirlineDetailsSettings
import carrental.CarRentalDetailsUIMapper
import carrental.CarRentalPreferences
import carrental.data.CarRentalCompanyMapper
import carrental.data.CarRentalCompanyRepository
import com.jalsanix.utility.poser.license.LicensesViewModel
import connectivity.ConnectivityStringMapper
import connectivity.NetworkConnectivityObserver
import net.dalvetor.mobile.airline.details.AirlineDetailsTitleProvider
import net.dalvetor.mobile.content.ContentUpdater
import net.dalvetor.mobile.buildinfo.MCOBuildInfoMenuHandler
import net.dalvetor.mobile.dashboard.ContextHolder
import net.dalvetor.mobile.dashboard.HomeSearchTracker
import net.dalvetor.mobile.data.meridian.category.MeridianCategoryContentRepository
import net.dalvetor.mobile.data.meridian.category.MeridianCategoryMapper
import net.dalvetor.mobile.data.meridian.category.MeridianCategoryRepository
import net.dalvetor.mobile.data.meridian.map.MeridianMapContentRepository
import net.dalvetor.mobile.data.meridian.map.MeridianMapMapper
import net.dalvetor.mobile.data.meridian.map.MeridianMapRepository
import net.dalvetor.mobile.data.meridian.placemark.MeridianPlacemarkMapper
import net.dalvetor.mobile.data.meridian.placemark.MeridianPlacemarkRepository
import net.dalvetor.mobile.data.meridian.placemark.PlacemarkContentUpdateRepository
import net.dalvetor.mobile.data.waitingtimes.AppWaitingTimesRepository
import net.dalvetor.mobile.data.waitingtimes.RemoteWaitingTimeSource
import net.dalvetor.mobile.data.waitingtimes.WaitingTimeMapper
import net.dalvetor.mobile.data.waitingtimes.WaitingTimeService
import net.dalvetor.mobile.directions.DirectionsRouteProvider
import net.dalvetor.mobile.directions.NarrationFactory
import net.dalvetor.mobile.domain.contentful.airline.FetchAirlines
import net.dalvetor.mobile.domain.contentful.airline.GetAirline
import net.dalvetor.mobile.domain.contentful.carrental.FetchCarRentalCompanies
import net.dalvetor.mobile.domain.contentful.carrental.GetCarRentalCompany
import net.dalvetor.mobile.flight.FlightAnalytics
import net.dalvetor.mobile.map.WhereIsContentRefresher
import net.dalvetor.mobile.map.WhereIsSearchAnalytics
import net.dalvetor.mobile.news.NewsNotificationSubscriptionManager_Factory
import net.dalvetor.mobile.news.network.NewsNotificationService
import net.dalvetor.mobile.parking.ParkingTracker
import net.dalvetor.mobile.parking.widget.ParkingWidgetStrings
import net.dalvetor.mobile.presentation.airportinfo.model.NewsAlertUIModelMapper
import net.dalvetor.mobile.presentation.carrental.detail.CarRentalDetailsViewModel
import net.dalvetor.mobile.presentation.carrental.list.CarRentalListViewModel
import net.dalvetor.mobile.presentation.connectivity.ConnectivityUiMapper
import net.dalvetor.mobile.presentation.connectivity.ConnectivityViewModel
import net.dalvetor.mobile.presentation.connectivity.ConnectivityViewModelFactory
import net.dalvetor.mobile.presentation.genericcontent.airline.details.AirlineDetailsUIModelMapper
import net.dalvetor.mobile.presentation.genericcontent.airline.details.AirlineDetailsViewModel
import net.dalvetor.mobile.presentation.genericcontent.airline.list.AirlineListMapper
import net.dalvetor.mobile.presentation.genericcontent.airline.list.AirlineListViewModel
import net.dalvetor.mobile.presentation.genericcontent.page.GenericContentViewModel
import net.dalvetor.mobile.presentation.headertheme.HeaderThemeArgs
import net.dalvetor.mobile.presentation.headertheme.HeaderThemeType
import net.dalvetor.mobile.presentation.headertheme.HeaderThemeViewModel
import net.dalvetor.mobile.presentation.news.model.NewsUIModelMapper
import net.dalvetor.mobile.presentation.parking.widget.model.ParkingLocationUIModelMapper
import net.dalvetor.mobile.presentation.waitingtime.WaitingTimeRefresher
import net.dalvetor.mobile.presentation.waitingtime.WaitingTimeViewModel
import net.dalvetor.mobile.presentation.waitingtime.model.WaitingTimeUIModelMapper
import net.dalvetor.mobile.waittime.WaitingTimeTextProvider
import mapper.GenericContentPageMapper
import parking.ClearParkingStorage
import parking.GetCarParkingAreas
import parking.GetCarParkingLevels
import parking.GetCarParkingSections
import parking.ParkingLocationObserver
import parking.ResetParkingStorage
import parking.SaveParkingLocation
import placemarks.AirlineDetailsAnalytics
import placemarks.FetchPlacemarksForCarRental
import preferences.SharedPreferencesLastUpdateRepository
import push.IsNotificationSubscribed
import push.RegisterNotification
import selmeno.FlightIntentFactory
import permissions.GetPermissionsState
import tofrom.ToFromViewModel
import usecase.FetchContentPage
import usecase.FetchHeaderTheme
import viewmodel.AirportInfoViewModel
import waittime.ObserveSecurityWaitTimes

/**
 * The hand-written implementation of [AppComponent], built the way Dagger's generated components
 * are: app-wide objects are made once (DoubleCheck) from the modules through the generated
 * `*_Factory` classes, and each inject method fills a screen's fields through its `*Injector` (or,
 * where a screen has none, its `@Inject` fields). To add a binding, add a provider below; to add a
 * view model, add its provider to [viewModelProviders].
 */
class DaggerAppComponent(
    private val context: Context,
    private val serviceModule: ServiceModule,
) : AppComponent {
    /**
     * Created once per component; every factory call below that takes one of these modules
     * receives the same instance.
     */
    private val networkModule = NetworkModule()
    private val converterModule = ConverterModule()
    private val databaseModule = DatabaseModule()
    private val newsModule = NewsModule()
    /**
     * Wraps the constructor's Context so factories that expect a Provider, such as the cache
     * config, database, vault and license factories, can take it; it always returns that same
     * Context.
     */
    private val contextProvider = Provider<Context> { context }

    // The app's REST client.
    private val hostUrlProvider = DoubleCheck.provider(ServerConfigFactory.create(networkModule))
    /**
     * The Gson converter factory is cached here, and the news and weather services reuse this same
     * instance with the shared call adapter factory rather than going through the REST Retrofit.
     */
    private val gsonConverterFactoryProvider =
        DoubleCheck.provider(GsonConverterFactoryFactory.create(networkModule, GsonFactory.create(networkModule)))
    private val rxCallAdapterFactoryProvider = DoubleCheck.provider(RxCallAdapterFactoryFactory.create(networkModule))
    /**
     * One OkHttp client for the app, shared by Retrofit and the news and weather services:
     * requests carry a User-Agent made of MCO/, the build's version name and Android, and an API
     * key read from the API_KEY system property when the client is first built, with a fixed
     * default string when the property is unset.
     */
    private val okHttpClientProvider = DoubleCheck.provider(
        OkHttpClientFactory.create(
            networkModule,
            LoggingInterceptorFactory.create(networkModule),
            Provider { UserAgentInterceptor("MCO/${BuildConfig.VERSION_NAME} Android") },
            Provider { ApiKeyInterceptor(System.getProperty(API_KEY, "YOUR_API_KEY")) },
            CacheConfigFactory.create(networkModule, contextProvider),
        )
    )
    /**
     * Retrofit is built once from the cached host URL, client, converter and call adapter
     * factories; the Meridian, waiting-time, parking-availability and news-notification services
     * are all created from this single instance.
     */
    private val retrofitProvider = DoubleCheck.provider(
        RetrofitFactory.create(
            networkModule,
            hostUrlProvider,
            okHttpClientProvider,
            NetworkConfigFactory.create(converterModule),
            gsonConverterFactoryProvider,
            rxCallAdapterFactoryProvider,
        )
    )

    /**
     * The crash reporter is whatever serviceModule.getUserSettings() returns, fetched on first use
     * and then reused by every screen, the StorIO open helper and the news subscription manager.
     */
    private val crashReporterProvider = DoubleCheck.provider(Provider<CrashReporter> { serviceModule.getUserSettings() })
    /**
     * A single AnalyticsTracker is wrapped by the screen trackers built here (home search, flight,
     * Where-is, airline, parking and Bluetooth trackers), so they all report through one instance.
     */
    private val analyticsTrackerProvider = DoubleCheck.provider(Provider { AnalyticsTracker() })
    /**
     * Resolved lazily from Koin's global context and then cached, so Koin must already be started
     * the first time any content, news or map provider asks for the language.
     */
    private val languageProvider = DoubleCheck.provider(
        Provider { GlobalContext.get().get<LanguageProvider>() }
    )
    /**
     * The news API gets its own Retrofit service from the shared host URL, client, Gson converter
     * and call adapter factories, built once on first use.
     */
    private val newsServiceProvider = DoubleCheck.provider(
        NewsModule_ProvideNewsServiceFactory.create(
            newsModule, hostUrlProvider, okHttpClientProvider, gsonConverterFactoryProvider, rxCallAdapterFactoryProvider
        )
    )
    /**
     * Not cached: each get builds a new NewsFetcher, though every one wraps the same cached news
     * service and LanguageProvider.
     */
    private val newsFetcherProvider = Provider { NewsFetcher(newsServiceProvider.get(), languageProvider.get()) }
    /**
     * One SharedPreferences-backed user repository is kept; NewsViewModel, AirportInfoViewModel,
     * MainNavigationActivity and NewsActivity all receive this same instance.
     */
    private val userRepositoryProvider = DoubleCheck.provider(Provider { SharedPreferencesUserRepository(context) })
    /**
     * Created once on first use; any later reader of this provider receives the same relay that
     * MainNavigationActivity is given.
     */
    private val eventRelayProvider = DoubleCheck.provider(Provider { RelayProvider().createRelay() })

    // Room "mco_database", the legacy StorIO database and the Contentful store.
    private val databaseProvider = DoubleCheck.provider(DatabaseFactory.create(databaseModule, contextProvider))
    /**
     * Builds the legacy StorIO stack in order, open helper (which reports through the crash
     * reporter), StorIO instance, then wrapper, only once; the weather repository and the
     * build-info menu handler share the result.
     */
    private val storIOSQLiteWrapperProvider = DoubleCheck.provider(Provider {
        val storIODatabaseModule = StorIODatabaseModule()
        storIODatabaseModule.createWrapper(
            storIODatabaseModule.createStorIO(storIODatabaseModule.createOpenHelper(context, crashReporterProvider.get()))
        )
    })
    /**
     * Created here rather than with the other modules; the CDA client, the vault and the sync
     * configuration all come from this one instance.
     */
    private val contentfulModule = ContentfulModule()
    private val cdaClientProvider = DoubleCheck.provider(CdaClientFactory.create(contentfulModule))
    private val vaultProvider = DoubleCheck.provider(VaultFactory.create(contentfulModule, contextProvider))
    /**
     * ContentfulVault pairs the cached vault with a sync configuration built from the CDA client;
     * the sync configuration is made only once because this whole lambda runs once under
     * DoubleCheck.
     */
    private val contentfulVaultProvider = DoubleCheck.provider(Provider {
        ContentfulVault(vaultProvider.get(), SyncConfigFactory.create(contentfulModule, cdaClientProvider).get())
    })

    // Contentful repositories.
    private val contentRepositoryProvider = Provider {
        // Built anew for every get, with a fresh ContentMapper; generic content pages, the
        // dashboard flight card repository and the data refresh service all read through it.
        ContentPageRepository(contentfulVaultProvider.get(), languageProvider.get(), ContentMapper())
    }
    /**
     * These Contentful readers are not cached: each get makes a new object over the shared
     * ContentfulVault and language, so two screens get two objects over one vault.
     */
    private val fetchHeaderThemeProvider = Provider { FetchHeaderTheme(contentfulVaultProvider.get(), languageProvider.get()) }
    /**
     * Airline and airport repositories are likewise rebuilt per get, so getAirlineRepository and
     * getAirportRepository hand out a new object on each call.
     */
    private val airlineRepositoryProvider = Provider { ContentfulAirlineRepository(contentfulVaultProvider.get(), languageProvider.get()) }
    private val airportRepositoryProvider = Provider { ContentfulAirportRepository(contentfulVaultProvider.get(), languageProvider.get()) }
    /**
     * Car rental companies, like parking areas and airport busy dates, are read from the raw vault
     * rather than through ContentfulVault.
     */
    private val carRentalCompanySourceProvider = Provider {
        CarRentalCompanyRepository(vaultProvider.get(), CarRentalCompanyMapper(), languageProvider.get())
    }
    // One store for the app: the Home card observes the spot the remember-parking screen saves.
    private val parkingStorageProvider = DoubleCheck.provider(Provider { SharedPrefsParkingStore(context) })
    /**
     * A new Contentful parking repository per get; the area, level and section lookups of the
     * remember-parking screen each receive their own.
     */
    private val parkingRepositoryProvider = Provider {
        ContentfulParkingRepository(vaultProvider.get(), ParkingAreaMapper(), languageProvider.get())
    }
    /**
     * Joins the cached parking store with a fresh parking repository; the remember-parking screen
     * uses it directly as getParkingLocation and the Home widget reads it through
     * ParkingWidgetViewModel.
     */
    private val parkingLocationObserverProvider = Provider {
        ParkingLocationObserver(parkingStorageProvider.get(), parkingRepositoryProvider.get())
    }

    // The indoor map's content (maps, categories, placemarks) from the REST API into Room.
    private val whereIsContentVersionsProvider = DoubleCheck.provider(Provider { serviceModule.getWhereIsPreferences(context) })
    /**
     * ContentUpdater gets the stored Where-is content versions and the BUNDLED_CONTENT_VERSION
     * constant; each of the three Meridian content repositories receives a new one.
     */
    private val contentUpdaterProvider = Provider { ContentUpdater(whereIsContentVersionsProvider.get(), BUNDLED_CONTENT_VERSION) }
    /**
     * Also rebuilt per get, so each Meridian content repository gets its own loader over the same
     * Context.
     */
    private val contentLoaderProvider = Provider { ContentLoader(context) }
    /**
     * Map repository, cached: the outer repository wraps the map DAO, mapper and language, while
     * the inner MeridianMapContentRepository fetches through the Meridian map service on the
     * shared Retrofit and is given the DAO, the database, a ContentUpdater, a ContentLoader and a
     * Gson.
     */
    private val mapRepositoryProvider = DoubleCheck.provider(Provider {
        // Read once here so the inner content repository is handed the database itself alongside
        // the DAO.
        val database = databaseProvider.get()
        MeridianMapRepository(
            MapDaoFactory.create(databaseModule, databaseProvider).get(),
            MeridianMapMapper(),
            languageProvider.get(),
            MeridianMapContentRepository(
                serviceModule.provideMeridianMapService(retrofitProvider.get()),
                MapDaoFactory.create(databaseModule, databaseProvider).get(),
                database, contentUpdaterProvider.get(), contentLoaderProvider.get(), GsonFactory.create(networkModule).get(),
            ),
        )
    })
    /**
     * Category repository, cached, built the same way as the map repository but with the category
     * DAO, mapper and Meridian category service.
     */
    private val categoryRepositoryProvider = DoubleCheck.provider(Provider {
        val database = databaseProvider.get()
        MeridianCategoryRepository(
            CategoryDaoFactory.create(databaseModule, databaseProvider).get(),
            MeridianCategoryMapper(),
            languageProvider.get(),
            MeridianCategoryContentRepository(
                serviceModule.provideMeridianCategoryService(retrofitProvider.get()),
                CategoryDaoFactory.create(databaseModule, databaseProvider).get(),
                database, contentUpdaterProvider.get(), contentLoaderProvider.get(), GsonFactory.create(networkModule).get(),
            ),
        )
    })
    /**
     * Placemark repository, cached; unlike maps and categories its outer repository takes both the
     * placemark and category DAOs, and the flight, map, Where-is, contextual, airline and car
     * rental code all share this one instance.
     */
    private val placemarkSourceProvider = DoubleCheck.provider(Provider {
        val database = databaseProvider.get()
        MeridianPlacemarkRepository(
            PlacemarkDaoFactory.create(databaseModule, databaseProvider).get(),
            CategoryDaoFactory.create(databaseModule, databaseProvider).get(),
            MeridianPlacemarkMapper(),
            languageProvider.get(),
            PlacemarkContentUpdateRepository(
                serviceModule.provideMeridianPlacemarkService(retrofitProvider.get()),
                PlacemarkDaoFactory.create(databaseModule, databaseProvider).get(),
                database, contentUpdaterProvider.get(), contentLoaderProvider.get(), GsonFactory.create(networkModule).get(),
            ),
        )
    })
    /**
     * A new refresher per get over the three cached Meridian repositories and the last-update
     * store from serviceModule; the data refresh service uses it as its map refresher.
     */
    private val whereIsContentRefresherProvider = Provider {
        WhereIsContentRefresher(
            mapRepositoryProvider.get(), categoryRepositoryProvider.get(), placemarkSourceProvider.get(),
            serviceModule.getLastUpdateStore(context),
        )
    }

    /**
     * Weather is stored in the legacy StorIO database; one repository instance is shared by the
     * dashboard's GetWeatherUseCase, the flight details screen and every WeatherFetcher.
     */
    private val weatherRepositoryProvider = DoubleCheck.provider(Provider {
        WeatherModule().provideWeatherRepository(storIOSQLiteWrapperProvider.get())
    })

    /**
     * Each get builds a new WeatherModule and weather service over the shared host URL, client and
     * factories, then pairs the service with the cached repository.
     */
    private val weatherFetcherProvider = Provider {
        WeatherFetcher(
            WeatherModule().provideWeatherService(
                hostUrlProvider.get(), okHttpClientProvider.get(), gsonConverterFactoryProvider.get(), rxCallAdapterFactoryProvider.get()
            ),
            weatherRepositoryProvider.get(),
        )
    }
    /**
     * Bookmarked flights are passed as a Provider, so serviceModule.bookmarkedFlights() is not
     * called while the refresher is built, only when the refresher reads it.
     */
    private val weatherRefresherProvider = Provider {
        WeatherRefresher(
            weatherFetcherProvider.get(), WeatherModule().provideLastUpdateRepository(context), Provider { serviceModule.bookmarkedFlights() }
        )
    }

    // Security waiting times (REST API into Room).
    private val waitingTimesRepositoryProvider = DoubleCheck.provider(Provider {
        // Cached once so the dashboard fragment, flight details, the waiting time refresher and
        // the ObserveSecurityWaitTimes use cases all hold one repository over the waiting-times
        // DAO.
        AppWaitingTimesRepository(WaitingTimesDaoFactory.create(databaseModule, databaseProvider).get(), WaitingTimeMapper())
    })
    /**
     * Each get builds a refresher whose remote source uses a WaitingTimeService created on the
     * shared Retrofit; last-update times are kept in SharedPreferences under the name
     * last_update_waiting_times, and the cached repository is passed in last.
     */
    private val waitingTimeRefresherProvider = Provider {
        WaitingTimeRefresher(
            RemoteWaitingTimeSource(WaitingTimeMapper(), retrofitProvider.get().create(WaitingTimeService::class.java)),
            SharedPreferencesLastUpdateRepository(context, "last_update_waiting_times"),
            waitingTimesRepositoryProvider.get(),
        )
    }

    // Push subscription to the news alerts; its Retrofit adds the RxJava 1 call adapter.
    private val notificationStorageProvider = DoubleCheck.provider(Provider { SharedPreferencesNotificationStorage(context) })
    /**
     * Not cached here: each get asks Koin's global context, so whether callers share one wrapper
     * depends on how Koin declares FlightNotificationServiceWrapper.
     */
    private val notificationServiceWrapperProvider = Provider { GlobalContext.get().get<FlightNotificationServiceWrapper>() }

    /** Keeps the push subscriptions of the bookmarked flights in step with the bookmarks. */
    private fun notificationRegistry(activity: Activity) = BookmarkedFlightNotificationRegistry(
        notificationServiceWrapperProvider.get(), NotificationStatusFactory(), GetPermissionsState(activity),
        serviceModule.bookmarkedFlights(),
    )
    /**
     * Created once from the shared Retrofit through networkModule; both the subscription check and
     * the registration use cases below take this instance.
     */
    private val newsNotificationServiceProvider = DoubleCheck.provider(Provider {
        networkModule.provideNewsNotificationService(retrofitProvider.get())
    })
    /**
     * One subscription manager for the app, handed to MCOApplication; the check and register use
     * cases are passed as Providers, so each get builds a new one over the same service and
     * notification storage.
     */
    private val newsSubscriptionManagerProvider = DoubleCheck.provider(
        NewsNotificationSubscriptionManager_Factory.create(
            crashReporterProvider,
            notificationStorageProvider,
            Provider { IsNotificationSubscribed(newsNotificationServiceProvider.get(), notificationStorageProvider.get()) },
            Provider {
                // Registration also takes the current language, which the subscription check does
                // not take.
                RegisterNotification(newsNotificationServiceProvider.get(), notificationStorageProvider.get(), languageProvider.get())
            },
        )
    )

    /**
     * One provider per view model class; [ViewModelFactory] creates a screen's view model from it.
     * The header theme view model shows the header of [headerTheme]'s screen.
     */
    private fun viewModelProviders(
        headerTheme: HeaderThemeArgs = HeaderThemeArgs(HeaderThemeType.Home),
    ): Map<Class<out ViewModel>, Provider<out ViewModel>> = mapOf(
        MainNavigationViewModel::class.java to MainNavigationViewModelFactory.create(),
        ContextualMessageViewModel::class.java to Provider {
            // Each get builds the full contextual stack: Contentful contextual messages, airport
            // busy dates from the raw vault, the device location, bookmarked flights, a message
            // factory, and a mapper whose link resolver is given the cached placemark repository.
            ContextualMessageViewModel(
                ContextualFlightRepository(
                    ContextualMessageRepository(contentfulVaultProvider.get(), ContextualMessageRepositoryMapper(), languageProvider.get())
                ),
                AirportBusyDatesUseCase(AirportBusyDateRepository(vaultProvider.get(), AirportBusyDateMapper(), languageProvider.get())),
                CurrentLocationProvider(DeviceCapabilities(context), context),
                serviceModule.bookmarkedFlights(),
                ContextualMessageFactory(),
                ContextualMessageMapper(ContextualMessageParser(), ContextualMessageLinkResolver(placemarkSourceProvider.get())),
            )
        },
        ConnectivityViewModel::class.java to ConnectivityViewModelFactory.create(
            Provider { ConnectivityDelegate(NetworkConnectivityObserver(context)) },
            Provider { ConnectivityUiMapper(ConnectivityStringMapper()) },
        ),
        HeaderThemeViewModel::class.java to Provider { HeaderThemeViewModel(headerTheme, fetchHeaderThemeProvider.get()) },
        GenericContentViewModel::class.java to Provider {
            // Every get builds a new view model with a new FetchContentPage over a fresh
            // ContentPageRepository.
            GenericContentViewModel(GenericContentPageMapper(), FetchContentPage(contentRepositoryProvider.get()))
        },
        AirlineListViewModel::class.java to Provider {
            // FetchAirlines wraps a new Contentful airline repository, so the list and details
            // view models never share one.
            AirlineListViewModel(FetchAirlines(airlineRepositoryProvider.get()), AirlineListMapper())
        },
        AirlineDetailsViewModel::class.java to Provider {
            // AirlineDetailsAnalytics receives the cached placemark repository and the view model
            // also takes the cached map repository, alongside a title provider bound to the
            // component's Context.
            AirlineDetailsViewModel(
                GetAirline(airlineRepositoryProvider.get()),
                AirlineDetailsUIModelMapper(AirlineDetailsTitleProvider(context), AirlineDetailsSettings()),
                AirlineDetailsAnalytics(placemarkSourceProvider.get()),
                mapRepositoryProvider.get(),
            )
        },
        CarRentalListViewModel::class.java to Provider {
            // Companies come from the raw vault through a new CarRentalCompanyRepository, and
            // CarRentalPreferences is a new instance per view model.
            CarRentalListViewModel(FetchCarRentalCompanies(carRentalCompanySourceProvider.get()), CarRentalPreferences())
        },
        CarRentalDetailsViewModel::class.java to Provider {
            // Placemarks for the company are found through FetchPlacemarksForCarRental over the
            // cached placemark repository, and the UI mapper reuses AirlineDetailsSettings.
            CarRentalDetailsViewModel(
                GetCarRentalCompany(carRentalCompanySourceProvider.get()),
                CarRentalDetailsUIMapper(AirlineDetailsSettings()),
                FetchPlacemarksForCarRental(placemarkSourceProvider.get()),
                mapRepositoryProvider.get(),
            )
        },
        NewsViewModel::class.java to Provider { NewsViewModel(newsFetcherProvider.get(), userRepositoryProvider.get(), NewsUIModelMapper()) },
        ParkingWidgetViewModel::class.java to Provider {
            // One ParkingWidgetStrings is built and given to both the mapper and the view model,
            // so both resolve text from the same Context.
            val strings = ParkingWidgetStrings(context)
            ParkingWidgetViewModel(parkingLocationObserverProvider.get(), ParkingLocationUIModelMapper(strings), strings)
        },
        ParkingAvailabilityViewModel::class.java to ParkingAvailabilityViewModelFactory.create(
            Provider {
                // The repository gets a local source instance and a Provider that creates the
                // ParkingAvailabilityService from the shared Retrofit each time it is read.
                FetchParkingAvailabilityZones(RemoteParkingAvailabilityRepositoryFactory.newInstance(
                    ParkingAvailabilityLocalSourceFactory.getInstance(),
                    Provider { retrofitProvider.get().create(ParkingAvailabilityService::class.java) },
                ))
            },
            Provider { ParkingAvailabilityUIModelMapper(ParkingAvailabilityTextProvider()) },
        ),
        WaitingTimeViewModel::class.java to Provider {
            // The observe use case and the refresher both hold the cached waiting times
            // repository, while the refresher itself is newly built for each view model.
            WaitingTimeViewModel(
                ObserveSecurityWaitTimes(waitingTimesRepositoryProvider.get()),
                waitingTimeRefresherProvider.get(),
                WaitingTimeUIModelMapper(WaitingTimeTextProvider()),
            )
        },
        ToFromViewModel::class.java to Provider { ToFromViewModel() },
        DashboardViewModel::class.java to DashboardViewModelFactory.create(
            Provider { FetchLatestNewsAlert(ContentfulNewsAlertRepository(contentfulVaultProvider.get(), languageProvider.get(), NewsAlertMapper())) },
            Provider { GetWeatherUseCase(weatherRepositoryProvider.get()) },
            Provider { DashboardFlightCardRepository(contentRepositoryProvider.get()) },
            Provider { DashboardUIModelMapper(TemperatureUiMapper()) },
        ),
        DashboardFlightCardViewModel::class.java to DashboardFlightCardViewModelFactory.create(
            Provider { serviceModule.bookmarkedFlights() },
            Provider { ObserveSecurityWaitTimes(waitingTimesRepositoryProvider.get()) },
            DashboardFlightCardMapperFactory.create(Provider { DashboardUiMapper(context) }),
            Provider { serviceModule.getIncrementalFlightSync() },
        ),
        AirportInfoViewModel::class.java to Provider {
            // The airport phone number is read from string resources each time the view model is
            // created, resolved against the component's Context.
            AirportInfoViewModel(
                newsFetcherProvider.get(), userRepositoryProvider.get(), NewsAlertUIModelMapper(),
                context.getString(net.dalvetor.mobile.R.string.airport_info_phone_number),
            )
        },
    )

    /**
     * One DetectedParkingSpotLifecycleCallbacks is shared: MCOApplication and
     * ParkingNotificationHandlerActivity receive the same instance.
     */
    private val detectedParkingSpotCallbacksProvider = DoubleCheck.provider(Provider { DetectedParkingSpotLifecycleCallbacks() })

    /**
     * Builds a new markdown renderer per call from the module's flavor, a view converter over the
     * Context returned by createThemedContext, and the inline converter; the news and map
     * activities each pass their host's Context.
     */
    private fun markyMark(module: MarkdownModule, context: Context) = module.createMarkyMark(
        module.createFlavor(),
        module.createViewConverter(module.createThemedContext(context)),
        module.createInlineConverter(),
    )

    /**
     * Cached factory over the default map, so its header theme view model shows
     * HeaderThemeType.Home; screens that need another header use viewModelFactory(type) or build
     * their own map.
     */
    private val viewModelFactoryProvider = DoubleCheck.provider(Provider { ViewModelFactory(viewModelProviders()) })

    /**
     * A new factory each call: for example viewModelFactory(HeaderThemeType.WhereIs) rebuilds the
     * whole provider map with HeaderThemeArgs(WhereIs), so only the header theme entry differs
     * from the cached factory.
     */
    private fun viewModelFactory(headerTheme: HeaderThemeType) = ViewModelFactory(viewModelProviders(HeaderThemeArgs(headerTheme)))

    /**
     * The to/from fragment's header theme comes from the HeaderThemeFactory parameter rather than
     * a fixed type.
     */
    override fun getDashboardFeature(activityModule: ActivityHost, dashboardModule: HeaderThemeFactory): ToFromInjector =
        object : ToFromInjector {
            override fun inject(toFromFragment: tofrom.ui.ToFromNavigationFragment) {
                toFromFragment.viewModelFactory = ViewModelFactory(viewModelProviders(dashboardModule.create()))
            }
        }

    override fun getDashboardInjector(activityModule: ActivityHost, navigationModule: NavigationModule): DashboardInjector =
        object : DashboardInjector {
            override fun inject(dashboardFragment: DashboardFragment) {
                // ContextHolder and FlightIntentFactory take the host's Context, while the
                // permission state and notification registry need the AppCompatActivity itself.
                dashboardFragment.contextHolder = ContextHolder(activityModule.getContext())
                dashboardFragment.crashReporter = crashReporterProvider.get()
                dashboardFragment.dashboardTracker = HomeSearchTracker(analyticsTrackerProvider.get())
                dashboardFragment.waitingTimesRepository = waitingTimesRepositoryProvider.get()
                dashboardFragment.flightIntentFactory = FlightIntentFactory(activityModule.getContext())
                // Removing a bookmark goes through serviceModule's bookmark store; flight details
                // is given the same call.
                dashboardFragment.removeBookmarkedFlight = serviceModule.bookmarkStore()
                dashboardFragment.getPermissionsState = GetPermissionsState(activityModule.getAppCompatActivity())
                // The header theme here comes from the navigation module's Home header theme
                // rather than the cached default factory.
                dashboardFragment.viewModelFactory = ViewModelFactory(viewModelProviders(navigationModule.provideHomeHeaderTheme()))
                // Built per injection with this activity, so the registry's permission check uses
                // the current activity.
                dashboardFragment.bookmarkedFlightNotificationRegistry = notificationRegistry(activityModule.getAppCompatActivity())
                dashboardFragment.featureFlags = FeatureFlags()
                // Refreshes weather, waiting times and flights together; the weather and
                // waiting-time refreshers are newly built but sit over the cached repositories.
                dashboardFragment.dashboardRefresher = DashboardRefresher(
                    weatherRefresherProvider.get(), waitingTimeRefresherProvider.get(), serviceModule.getIncrementalFlightSync()
                )
                // flightDataSource is resolved from Koin by the field's declared type.
                dashboardFragment.flightDataSource = GlobalContext.get().get()
            }
        }

    override fun getDashboardPresenter(activityModule: ActivityHost, airportInfoModule: AirportInfoModule): AirportInfoInjector =
        object : AirportInfoInjector {
            override fun inject(airportInfoFragment: AirportInfoFragment) {
                // A fresh factory, so this screen's header theme view model shows
                // HeaderThemeType.AirportInfo.
                airportInfoFragment.viewModelFactory = viewModelFactory(HeaderThemeType.AirportInfo)
            }
        }

    override fun injectRememberParkingActivity(rememberParkingActivity: RememberParkingActivity) {
        // Resetting, saving and observing all use the single cached parking store, while the area,
        // level and section lookups each get a new Contentful parking repository.
        rememberParkingActivity.parkingTracker = ParkingTracker(analyticsTrackerProvider.get())
        rememberParkingActivity.crashReporter = crashReporterProvider.get()
        rememberParkingActivity.clearParkingLocation = ResetParkingStorage(parkingStorageProvider.get())
        rememberParkingActivity.getAllParkingAreas = GetCarParkingAreas(parkingRepositoryProvider.get())
        rememberParkingActivity.getParkingLocation = parkingLocationObserverProvider.get()
        rememberParkingActivity.getParkingLevelByArea = GetCarParkingLevels(parkingRepositoryProvider.get())
        rememberParkingActivity.getParkingSectionsByLevel = GetCarParkingSections(parkingRepositoryProvider.get())
        rememberParkingActivity.saveParkingLocation = SaveParkingLocation(parkingStorageProvider.get())
    }

    override fun getGenericContentPresenter(
        activityModule: ActivityHost, genericContentModule: GenericContentModule, markdownModule: MarkdownModule
    ): GenericContentPresenter = object : GenericContentPresenter {
        override fun inject(genericContentFragment: GenericContentFragment) {
            // Uses the cached factory, so the header theme is Home.
            genericContentFragment.viewModelFactory = viewModelFactoryProvider.get()
        }
    }

    override fun getMainNavigator(
        permissionModule: PermissionModule, mainNavigationActivityModule: ActivityHost
    ): MainNavigationActivityCallback = object : MainNavigationActivityCallback {
        override fun onMainNavigationActivity(activity: MainNavigationActivity) {
            // Every field is set through MainNavigationActivityInjector, mostly from the same
            // cached providers other screens use, plus per-activity DeviceCapabilities and
            // notification registry.
            MainNavigationActivityInjector.injectNewsRepository(activity, newsFetcherProvider.get())
            MainNavigationActivityInjector.injectEventSource(activity, DeviceCapabilities(activity))
            MainNavigationActivityInjector.injectRelay(activity, eventRelayProvider.get())
            MainNavigationActivityInjector.injectSessionStore(activity, AppConfig())
            MainNavigationActivityInjector.injectNotifier(activity, analyticsTrackerProvider.get())
            MainNavigationActivityInjector.injectCoordinator(activity, BluetoothTracker(analyticsTrackerProvider.get()))
            MainNavigationActivityInjector.injectPreferences(activity, PermissionRepository())
            MainNavigationActivityInjector.injectAnalytics(activity, userRepositoryProvider.get())
            // Receives the cached default view model factory.
            MainNavigationActivityInjector.injectRouter(activity, viewModelFactoryProvider.get())
            MainNavigationActivityInjector.injectAuthState(activity, airportRepositoryProvider.get())
            // The registry is built with this activity for its permission checks.
            MainNavigationActivityInjector.injectBookmarkRegistry(activity, notificationRegistry(activity))
        }
    }

    override fun getFlightFeature(activityModule: ActivityHost, whereIsModule: WhereIsModule): FlightFeature =
        object : FlightFeature {
            override fun inject(flightDetailsActivity: FlightDetailsActivity) {
                // Flight details takes flight status, search, bookmarks and the bookmark remover
                // from serviceModule and the rest from this component's providers.
                flightDetailsActivity.crashReporter = crashReporterProvider.get()
                flightDetailsActivity.airlineRepository = airlineRepositoryProvider.get()
                flightDetailsActivity.waitingTimesRepository = waitingTimesRepositoryProvider.get()
                flightDetailsActivity.flightTracker = FlightAnalytics(analyticsTrackerProvider.get())
                flightDetailsActivity.getPermissionsState = GetPermissionsState(activityModule.getAppCompatActivity())
                flightDetailsActivity.observeFlight = serviceModule.flightStatusStore()
                flightDetailsActivity.removeBookmarkFlight = serviceModule.bookmarkStore()
                flightDetailsActivity.observeBookmarkedFlights = serviceModule.bookmarkedFlights()
                flightDetailsActivity.refreshFlight = serviceModule.flightSearchStore()
                flightDetailsActivity.placemarkRepository = placemarkSourceProvider.get()
                flightDetailsActivity.notificationServiceWrapper = notificationServiceWrapperProvider.get()
                // A new WeatherFetcher, but over the same cached weather repository the screen
                // also receives on the next line.
                flightDetailsActivity.appWeatherFetcher = weatherFetcherProvider.get()
                flightDetailsActivity.weatherRepository = weatherRepositoryProvider.get()
                flightDetailsActivity.flightShareIntentFactory = FlightIntentFactory(activityModule.getContext())
                flightDetailsActivity.bookmarkedFlightNotificationRegistry = notificationRegistry(activityModule.getAppCompatActivity())
                // bookmarkFlight comes from Koin, resolved by the field's declared type.
                flightDetailsActivity.bookmarkFlight = GlobalContext.get().get()
            }
        }

    override fun getMarkdownRenderer(activityModule: ActivityHost, markdownModule: MarkdownModule): ActivityBinder =
        object : ActivityBinder {
            override fun injectNewsActivity(newsActivity: NewsActivity) {
                // News activity fields go through NewsActivityInjector; its markdown renderer is
                // themed from the host's Context.
                NewsActivityInjector.injectNewsRepository(newsActivity, newsFetcherProvider.get())
                NewsActivityInjector.injectSession(newsActivity, crashReporterProvider.get())
                NewsActivityInjector.injectCoordinator(newsActivity, userRepositoryProvider.get())
                NewsActivityInjector.injectViewModelFactory(newsActivity, viewModelFactoryProvider.get())
                NewsActivityInjector.injectMarkdownRenderer(newsActivity, markyMark(markdownModule, activityModule.getContext()))
            }

            override fun injectMapActivity(mapActivity: MapActivity) {
                mapActivity.placemarkRepository = placemarkSourceProvider.get()
                mapActivity.mapRepository = mapRepositoryProvider.get()
                mapActivity.directionsProvider = DirectionsRouteProvider()
                mapActivity.mapTracker = WhereIsSearchAnalytics(analyticsTrackerProvider.get())
                mapActivity.whereIsTracker = WhereIsAnalyticsTracker(analyticsTrackerProvider.get())
                // Bluetooth availability is checked against the map activity itself.
                mapActivity.bluetoothAvailabilityChecker = DeviceCapabilities(mapActivity)
                mapActivity.markyMark = markyMark(markdownModule, activityModule.getContext())
                // Narration is created for the map activity and reports through the crash
                // reporter.
                mapActivity.directionsNarrator = NarrationFactory().create(mapActivity, crashReporterProvider.get())
            }
        }

    override fun injectParkingSpotDialog(parkingSpotDialog: DetectedParkingSpotDialogFragment) {
        // The dialog clears the same cached parking store the remember-parking screen saves into.
        parkingSpotDialog.clearParkingStorage = ClearParkingStorage(parkingStorageProvider.get())
    }

    override fun injectFlightSearchActivity(flightSearchActivity: FlightSearchActivity) {
        // Flight search and flight list receive the same four bindings: crash reporter, flight
        // analytics, and the flight repository and flight updates from serviceModule.
        flightSearchActivity.crashReporter = crashReporterProvider.get()
        flightSearchActivity.flightTracker = FlightAnalytics(analyticsTrackerProvider.get())
        flightSearchActivity.flightDayFactory = serviceModule.getFlightRepository()
        flightSearchActivity.observeFlights = serviceModule.flightUpdates()
    }

    override fun getAirlineFeature(activityModule: ActivityHost, airlineModule: AirlineModule): AirlineFeature =
        object : AirlineFeature {
            override fun inject(airlineListActivity: AirlineListActivity) {
                // Both airline screens use the cached Home-header factory and a new
                // AirlineScreenTracker each.
                airlineListActivity.viewModelFactory = viewModelFactoryProvider.get()
                airlineListActivity.airlineTracker = AirlineScreenTracker(analyticsTrackerProvider.get())
            }

            override fun inject(airlineDetailsActivity: AirlineDetailsActivity) {
                AirlineDetailsInjector.injectViewModelFactory(airlineDetailsActivity, viewModelFactoryProvider.get())
                AirlineDetailsInjector.injectAirlineList(airlineDetailsActivity, AirlineScreenTracker(analyticsTrackerProvider.get()))
            }
        }

    override fun getMoreFeature(activityModule: ActivityHost, moreModule: MoreDependencies): MoreFragmentCallback =
        object : MoreFragmentCallback {
            override fun inject(moreFragment: MoreFragment) {
                // The license provider factory is created per injection from the More module and
                // the shared Context provider.
                val licenseProvider = LicenseProviderFactory.create(moreModule, contextProvider)
                MoreFragmentInjector.setSettings(moreFragment, MoreNavigator(MoreFragmentFactory.provideMoreFragment(moreModule)))
                // Adding the pair with + yields a new map with the LicensesViewModel entry added,
                // so among the factories built here only this one can build license view models;
                // its header theme comes from the More module.
                MoreFragmentInjector.setLicenseProvider(
                    moreFragment,
                    ViewModelFactory(
                        viewModelProviders(MoreHeaderThemeFactory.provideHeaderTheme(moreModule)) +
                            (LicensesViewModel::class.java to LicenseViewModelFactory.create(moreModule, licenseProvider))
                    ),
                )
            }
        }

    /**
     * Nothing is injected: the returned object declares no overrides.
     */
    override fun getPermissionFeature(activityModule: ActivityHost, permissionModule: PermissionModule): PermissionFeature =
        object : PermissionFeature {}

    override fun getBuildInfoPresenter(buildInfoActivityModule: BuildInfoModule, activityModule: ActivityHost): BuildInfoPresenter =
        object : BuildInfoPresenter {
            override fun inject(buildInfoActivity: BuildInfoActivity) {
                // Build info receives the cached host URL, the stored Where-is content versions
                // and a menu handler that also gets the crash reporter and the StorIO wrapper.
                buildInfoActivity.urlProvider = hostUrlProvider.get()
                buildInfoActivity.contentVersionRep = whereIsContentVersionsProvider.get()
                buildInfoActivity.buildInfoMenuHandler = MCOBuildInfoMenuHandler(
                    activityModule.getContext(), crashReporterProvider.get(), storIOSQLiteWrapperProvider.get(),
                    whereIsContentVersionsProvider.get(),
                )
            }
        }

    override fun getCarRentalFeature(activityModule: ActivityHost, carRentalModule: CarRentalModule): CarRentalFeature =
        object : CarRentalFeature {
            override fun inject(carRentalListActivity: CarRentalListActivity) {
                // Car rental screens share the cached Home-header factory and reuse
                // AirlineScreenTracker for their analytics.
                carRentalListActivity.viewModelFactory = viewModelFactoryProvider.get()
                carRentalListActivity.airlineTracker = AirlineScreenTracker(analyticsTrackerProvider.get())
            }

            override fun inject(carRentalDetailsActivity: CarRentalDetailsActivity) {
                carRentalDetailsActivity.viewModelFactory = viewModelFactoryProvider.get()
                carRentalDetailsActivity.airlineTracker = AirlineScreenTracker(analyticsTrackerProvider.get())
            }
        }

    override fun getWhereIsRepository(activityModule: ActivityHost): WhereIsLocationFeature =
        object : WhereIsLocationFeature {
            override fun inject(placemarkBrowserFragment: PlacemarkBrowserFragment) {
                // Every Where-is screen gets the cached placemark and map repositories; the
                // browser fragment also gets its own factory showing the WhereIs header theme.
                placemarkBrowserFragment.placemarkRepository = placemarkSourceProvider.get()
                placemarkBrowserFragment.categoryRepository = categoryRepositoryProvider.get()
                placemarkBrowserFragment.mapRepository = mapRepositoryProvider.get()
                placemarkBrowserFragment.crashReporter = crashReporterProvider.get()
                placemarkBrowserFragment.whereIsTracker = WhereIsAnalyticsTracker(analyticsTrackerProvider.get())
                placemarkBrowserFragment.viewModelFactory = viewModelFactory(HeaderThemeType.WhereIs)
            }

            override fun inject(placemarkSearchActivity: PlacemarkSearchActivity) {
                placemarkSearchActivity.placemarkRepository = placemarkSourceProvider.get()
                placemarkSearchActivity.mapTracker = WhereIsSearchAnalytics(analyticsTrackerProvider.get())
                placemarkSearchActivity.whereIsTracker = WhereIsAnalyticsTracker(analyticsTrackerProvider.get())
                placemarkSearchActivity.mapRepository = mapRepositoryProvider.get()
                // TopSearchesRepository is built over the cached category repository.
                placemarkSearchActivity.getTopSearches = TopSearchesRepository(categoryRepositoryProvider.get())
            }

            override fun inject(placemarkLocationPickerActivity: PlacemarkLocationPickerActivity) {
                placemarkLocationPickerActivity.placemarkRepository = placemarkSourceProvider.get()
                placemarkLocationPickerActivity.mapRepository = mapRepositoryProvider.get()
                placemarkLocationPickerActivity.whereIsTracker = WhereIsAnalyticsTracker(analyticsTrackerProvider.get())
            }
        }

    override fun injectGenericContentActivity(genericContentActivity: GenericContentActivity) {
    }

    override fun injectDataRefreshService(flightUpdateService: DataRefreshService) {
        // The background refresh service gets flight status and the flight repository from
        // serviceModule, and new waiting-time, Where-is content and weather refreshers over the
        // cached repositories.
        DataRefreshServiceInjector.setFlightsDomain(flightUpdateService, serviceModule.flightStatus())
        DataRefreshServiceInjector.setFlightRepository(flightUpdateService, serviceModule.getFlightRepository())
        DataRefreshServiceInjector.setWaitingTimeRefresher(flightUpdateService, waitingTimeRefresherProvider.get())
        DataRefreshServiceInjector.setMapRefresher(flightUpdateService, whereIsContentRefresherProvider.get())
        DataRefreshServiceInjector.setWeatherRefresher(flightUpdateService, weatherRefresherProvider.get())
        // Its settings repository is a DashboardFlightCardRepository over a fresh
        // ContentPageRepository.
        DataRefreshServiceInjector.setSettingsRepository(flightUpdateService, DashboardFlightCardRepository(contentRepositoryProvider.get()))
    }

    override fun injectNotificationHandlerActivity(notificationHandlerActivity: ParkingNotificationHandlerActivity) {
        // Same callbacks instance as MCOApplication, from the cached provider.
        notificationHandlerActivity.parkingLifecycleCallbacks = detectedParkingSpotCallbacksProvider.get()
    }

    override fun injectFlightListActivity(flightListActivity: FlightListActivity) {
        flightListActivity.crashReporter = crashReporterProvider.get()
        flightListActivity.flightTracker = FlightAnalytics(analyticsTrackerProvider.get())
        flightListActivity.flightDayFactory = serviceModule.getFlightRepository()
        flightListActivity.observeFlights = serviceModule.flightUpdates()
    }

    override fun injectApplication(mcoApplication: MCOApplication) {
        // One active store is shared by the accessibility manager, which observes it, and the dark
        // mode listener, which sets it, so both work on the same state.
        val activeRepository = DelegatingActiveStore(ActiveCacheStore(serviceModule.cacheRegistry()))
        // The token updater is looked up in Koin only when NotificationRegistration reads the
        // Provider, not while the application is injected.
        mcoApplication.notificationRegistration = NotificationRegistration(
            context,
            notificationStorageProvider.get(),
            serviceModule.fcmManager(),
            Provider { GlobalContext.get().get<NotificationTokenUpdater>() },
        )
        // PhraseManager reads its distribution and environment settings from BuildConfig; the last
        // argument is passed as null.
        mcoApplication.phraseManager = PhraseManager(
            context, BuildConfig.PHRASE_OTA_DISTRIBUTION_ID, BuildConfig.PHRASE_OTA_ENVIRONMENT_SECRET, null
        )
        mcoApplication.accessibilityTrackingManager = AccessibilityTrackingManager(
            context,
            ObserveActiveUseCase(activeRepository),
            AccessibilityHelperFactory().createAccessibilityHelper(context),
        )
        mcoApplication.darkModeActivityListener = DarkModeActivityListener(SetActiveUseCase(activeRepository))
        mcoApplication.activityLifecycleRefresher = ActivityLifecycleRefresher(RemoteConfigRepositoryFactory().createRepository())
        mcoApplication.detectedParkingSpotLifecycleCallbacks = detectedParkingSpotCallbacksProvider.get()
        // The app-wide cached news subscription manager, built once from the providers above.
        mcoApplication.newsNotificationSubscriptionManager = newsSubscriptionManagerProvider.get()
    }

    /**
     * These accessors return the same objects screens get: the cached crash reporter, and a new
     * airline or airport repository on each call.
     */
    override fun getPreferences(): CrashReporter = crashReporterProvider.get()
    override fun getAirlineRepository(): AirlineRepository = airlineRepositoryProvider.get()
    override fun getAirportRepository(): AirportRepository = airportRepositoryProvider.get()

    private companion object {
        /**
         * The system property that holds the REST API's key.
         */
        const val API_KEY = "net.dalvetor.mobile.api.key"

        /**
         * The version of the indoor map content bundled in the app's assets.
         */
        const val BUNDLED_CONTENT_VERSION = 1
    }
}
