package app.res.attrs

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
import com.jalsanix.utility.utils.locale.AndroidLanguageProvider
import config.AppConfig
import crash.CrashReporter
import dagger.internal.DoubleCheck
import flightfeature.FlightFeature
import flightfeature.WhereIsModule
import genericcontent.GenericContentModule
import genericcontent.GenericContentPresenter
import java.util.Locale
import javax.inject.Provider
import navigation.DashboardInjector
import navigation.NavigationModule
import navigation.ToFromInjector
import net.dalvetor.mobile.BuildConfig
import net.dalvetor.mobile.MCOApplication
import net.dalvetor.mobile.accessibility.AccessibilityHelperFactory
import net.dalvetor.mobile.accessibility.AccessibilityHelperFactory2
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
import remoteconfig.RemoteConfigManager
import tokens.NotificationTokenUpdater
import viewmodel.ViewModelFactory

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
    private val networkModule = NetworkModule()
    private val converterModule = ConverterModule()
    private val databaseModule = DatabaseModule()
    private val newsModule = NewsModule()
    private val contextProvider = Provider<Context> { context }

    // The app's REST client.
    private val hostUrlProvider = DoubleCheck.provider(ServerConfigFactory.create(networkModule))
    private val gsonConverterFactoryProvider =
        DoubleCheck.provider(GsonConverterFactoryFactory.create(networkModule, GsonFactory.create(networkModule)))
    private val rxCallAdapterFactoryProvider = DoubleCheck.provider(RxCallAdapterFactoryFactory.create(networkModule))
    private val okHttpClientProvider = DoubleCheck.provider(
        OkHttpClientFactory.create(
            networkModule,
            LoggingInterceptorFactory.create(networkModule),
            Provider { UserAgentInterceptor("MCO/${BuildConfig.VERSION_NAME} Android") },
            Provider { ApiKeyInterceptor(System.getProperty(API_KEY, "YOUR_API_KEY")) },
            CacheConfigFactory.create(networkModule, contextProvider),
        )
    )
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

    private val crashReporterProvider = DoubleCheck.provider(Provider<CrashReporter> { serviceModule.getUserSettings() })
    private val analyticsTrackerProvider = DoubleCheck.provider(Provider { AnalyticsTracker() })
    private val languageProvider = DoubleCheck.provider(
        Provider { AndroidLanguageProvider(setOf(Locale.ENGLISH, Locale("es")), Locale.ENGLISH, context) }
    )
    private val newsServiceProvider = DoubleCheck.provider(
        NewsModule_ProvideNewsServiceFactory.create(
            newsModule, hostUrlProvider, okHttpClientProvider, gsonConverterFactoryProvider, rxCallAdapterFactoryProvider
        )
    )
    private val newsFetcherProvider = Provider { NewsFetcher(newsServiceProvider.get(), languageProvider.get()) }
    private val userRepositoryProvider = DoubleCheck.provider(Provider { SharedPreferencesUserRepository(context) })
    private val eventRelayProvider = DoubleCheck.provider(Provider { RelayProvider().createRelay() })

    /**
     * One provider per view model class; [ViewModelFactory] creates a screen's view model from it.
     */
    private fun viewModelProviders(): Map<Class<out ViewModel>, Provider<out ViewModel>> = mapOf(
        MainNavigationViewModel::class.java to MainNavigationViewModelFactory.create(),
    )

    private val detectedParkingSpotCallbacksProvider = DoubleCheck.provider(Provider { DetectedParkingSpotLifecycleCallbacks() })

    private fun markyMark(module: MarkdownModule, context: Context) = module.createMarkyMark(
        module.createFlavor(),
        module.createViewConverter(module.createThemedContext(context)),
        module.createInlineConverter(),
    )

    private val viewModelFactoryProvider = DoubleCheck.provider(Provider { ViewModelFactory(viewModelProviders()) })

    override fun getDashboardFeature(activityModule: ActivityHost, dashboardModule: HeaderThemeFactory): ToFromInjector =
        object : ToFromInjector {
            override fun inject(toFromFragment: tofrom.ui.ToFromNavigationFragment) {
                toFromFragment.viewModelFactory = viewModelFactoryProvider.get()
            }
        }

    override fun getDashboardInjector(activityModule: ActivityHost, navigationModule: NavigationModule): DashboardInjector =
        object : DashboardInjector {
            override fun inject(dashboardFragment: DashboardFragment) {
                dashboardFragment.viewModelFactory = viewModelFactoryProvider.get()
                dashboardFragment.analyticsTracker = crashReporterProvider.get()
            }
        }

    override fun getDashboardPresenter(activityModule: ActivityHost, airportInfoModule: AirportInfoModule): AirportInfoInjector =
        object : AirportInfoInjector {
            override fun inject(airportInfoFragment: AirportInfoFragment) {
                airportInfoFragment.viewModelFactory = viewModelFactoryProvider.get()
            }
        }

    override fun injectRememberParkingActivity(rememberParkingActivity: RememberParkingActivity) {
        rememberParkingActivity.crashReporter = crashReporterProvider.get()
    }

    override fun getGenericContentPresenter(
        activityModule: ActivityHost, genericContentModule: GenericContentModule, markdownModule: MarkdownModule
    ): GenericContentPresenter = object : GenericContentPresenter {
        override fun inject(genericContentFragment: GenericContentFragment) {
            genericContentFragment.viewModelFactory = viewModelFactoryProvider.get()
        }
    }

    override fun getMainNavigator(
        permissionModule: PermissionModule, mainNavigationActivityModule: ActivityHost
    ): MainNavigationActivityCallback = object : MainNavigationActivityCallback {
        override fun onMainNavigationActivity(activity: MainNavigationActivity) {
            MainNavigationActivityInjector.injectNewsRepository(activity, newsFetcherProvider.get())
            MainNavigationActivityInjector.injectEventSource(activity, DeviceCapabilities(activity))
            MainNavigationActivityInjector.injectRelay(activity, eventRelayProvider.get())
            MainNavigationActivityInjector.injectSessionStore(activity, AppConfig())
            MainNavigationActivityInjector.injectNotifier(activity, analyticsTrackerProvider.get())
            MainNavigationActivityInjector.injectCoordinator(activity, BluetoothTracker(analyticsTrackerProvider.get()))
            MainNavigationActivityInjector.injectPreferences(activity, PermissionRepository())
            MainNavigationActivityInjector.injectAnalytics(activity, userRepositoryProvider.get())
            MainNavigationActivityInjector.injectRouter(activity, viewModelFactoryProvider.get())
        }
    }

    override fun getFlightFeature(activityModule: ActivityHost, whereIsModule: WhereIsModule): FlightFeature =
        object : FlightFeature {
            override fun inject(flightDetailsActivity: FlightDetailsActivity) {
                flightDetailsActivity.crashReporter = crashReporterProvider.get()
            }
        }

    override fun getMarkdownRenderer(activityModule: ActivityHost, markdownModule: MarkdownModule): ActivityBinder =
        object : ActivityBinder {
            override fun injectNewsActivity(newsActivity: NewsActivity) {
                NewsActivityInjector.injectNewsRepository(newsActivity, newsFetcherProvider.get())
                NewsActivityInjector.injectSession(newsActivity, crashReporterProvider.get())
                NewsActivityInjector.injectCoordinator(newsActivity, userRepositoryProvider.get())
                newsActivity.viewModelFactory = viewModelFactoryProvider.get()
                newsActivity.markdownRenderer = markyMark(markdownModule, activityModule.getContext())
            }

            override fun injectMapActivity(mapActivity: MapActivity) {
                mapActivity.bluetoothAvailabilityChecker = DeviceCapabilities(mapActivity)
                mapActivity.markyMark = markyMark(markdownModule, activityModule.getContext())
            }
        }

    override fun injectParkingSpotDialog(parkingSpotDialog: DetectedParkingSpotDialogFragment) {
    }

    override fun injectFlightSearchActivity(flightSearchActivity: FlightSearchActivity) {
        flightSearchActivity.crashReporter = crashReporterProvider.get()
        flightSearchActivity.flightDayFactory = serviceModule.getFlightRepository()
        flightSearchActivity.observeFlights = serviceModule.flightUpdates()
    }

    override fun getAirlineFeature(activityModule: ActivityHost, airlineModule: AirlineModule): AirlineFeature =
        object : AirlineFeature {
            override fun inject(airlineListActivity: AirlineListActivity) {
                airlineListActivity.viewModelFactory = viewModelFactoryProvider.get()
                airlineListActivity.airlineTracker = AirlineScreenTracker(analyticsTrackerProvider.get())
            }

            override fun inject(airlineDetailsActivity: AirlineDetailsActivity) {
                airlineDetailsActivity.viewModelFactory = viewModelFactoryProvider.get()
                AirlineDetailsInjector.injectAirlineList(airlineDetailsActivity, AirlineScreenTracker(analyticsTrackerProvider.get()))
            }
        }

    override fun getMoreFeature(activityModule: ActivityHost, moreModule: MoreDependencies): MoreFragmentCallback =
        object : MoreFragmentCallback {
            override fun inject(moreFragment: MoreFragment) {
                moreFragment.viewModelFactory = viewModelFactoryProvider.get()
                moreFragment.navigator = MoreNavigator(moreModule.getFragment())
            }
        }

    override fun getPermissionFeature(activityModule: ActivityHost, permissionModule: PermissionModule): PermissionFeature =
        object : PermissionFeature {}

    override fun getBuildInfoPresenter(buildInfoActivityModule: BuildInfoModule, activityModule: ActivityHost): BuildInfoPresenter =
        object : BuildInfoPresenter {
            override fun inject(buildInfoActivity: BuildInfoActivity) {
                buildInfoActivity.urlProvider = hostUrlProvider.get()
                buildInfoActivity.contentVersionRep = serviceModule.getWhereIsPreferences(activityModule.getContext())
            }
        }

    override fun getCarRentalFeature(activityModule: ActivityHost, carRentalModule: CarRentalModule): CarRentalFeature =
        object : CarRentalFeature {
            override fun inject(carRentalListActivity: CarRentalListActivity) {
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
                placemarkBrowserFragment.viewModelFactory = viewModelFactoryProvider.get()
                placemarkBrowserFragment.crashReporter = crashReporterProvider.get()
            }

            override fun inject(placemarkSearchActivity: PlacemarkSearchActivity) {
            }

            override fun inject(placemarkLocationPickerActivity: PlacemarkLocationPickerActivity) {
            }
        }

    override fun injectGenericContentActivity(genericContentActivity: GenericContentActivity) {
    }

    override fun injectDataRefreshService(flightUpdateService: DataRefreshService) {
        DataRefreshServiceInjector.setFlightsDomain(flightUpdateService, serviceModule.flightStatus())
        DataRefreshServiceInjector.setFlightRepository(flightUpdateService, serviceModule.getFlightRepository())
    }

    override fun injectNotificationHandlerActivity(notificationHandlerActivity: ParkingNotificationHandlerActivity) {
        notificationHandlerActivity.parkingLifecycleCallbacks = detectedParkingSpotCallbacksProvider.get()
    }

    override fun injectFlightListActivity(flightListActivity: FlightListActivity) {
        flightListActivity.crashReporter = crashReporterProvider.get()
        flightListActivity.flightDayFactory = serviceModule.getFlightRepository()
        flightListActivity.observeFlights = serviceModule.flightUpdates()
    }

    override fun injectApplication(mcoApplication: MCOApplication) {
        val activeRepository = DelegatingActiveStore(ActiveCacheStore(serviceModule.cacheRegistry()))
        mcoApplication.notificationRegistration = NotificationRegistration(
            context,
            SharedPreferencesNotificationStorage(context),
            serviceModule.fcmManager(),
            Provider { GlobalContext.get().get<NotificationTokenUpdater>() },
        )
        mcoApplication.phraseManager = PhraseManager(
            context, BuildConfig.PHRASE_OTA_DISTRIBUTION_ID, BuildConfig.PHRASE_OTA_ENVIRONMENT_SECRET, null
        )
        mcoApplication.accessibilityTrackingManager = AccessibilityTrackingManager(
            context,
            ObserveActiveUseCase(activeRepository),
            AccessibilityHelperFactory2.provideAccessibilityHelper(AccessibilityHelperFactory(), context),
        )
        mcoApplication.darkModeActivityListener = DarkModeActivityListener(SetActiveUseCase(activeRepository))
        mcoApplication.activityLifecycleRefresher = ActivityLifecycleRefresher(RemoteConfigManager())
        mcoApplication.detectedParkingSpotLifecycleCallbacks = detectedParkingSpotCallbacksProvider.get()
    }

    override fun getPreferences(): CrashReporter = crashReporterProvider.get()

    private companion object {
        /**
         * The system property that holds the REST API's key.
         */
        const val API_KEY = "net.dalvetor.mobile.api.key"
    }
}
