package net.dalvetor.mobile

import org.koin.android.ext.koin.androidContext
import com.jalsanix.utility.utils.locale.AndroidLanguageProvider
import com.jalsanix.utility.utils.locale.LanguageProvider
import com.syvato.dap.shared.notifications.domain.model.MessageType
import com.syvato.dap.shared.notifications.domain.model.NotificationPlatform
import java.util.Locale
import javax.inject.Provider
import net.dalvetor.mobile.notifications.SharedPreferencesNotificationStorage
import net.dalvetor.mobile.notifications.network.FlightNotificationServiceWrapper
import notificationservices.DeviceTokenProvider
import notificationservices.IsNotificationSubscribedService
import notificationservices.RegisterNotificationService
import notificationservices.UnregisterNotificationService
import notificationsettings.NotificationConfig
import airline.AirlineRepository
import airport.AirportRepository
import app.di.CoreModule
import app.di.notificationsModule
import android.app.Application
import android.content.Context
import android.content.res.Configuration
import app.di.configModule
import app.di.createFlightsModule
import app.di.flightsModule
import app.di.networkModule
import app.res.attrs.AppComponent
import app.res.attrs.DaggerAppComponent
import app.res.attrs.ServiceModule
import app.time.EasternTime
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.jalsanix.utility.bouncer.Bouncer
import com.jalsanix.utility.bouncer.action.Action
import com.jalsanix.utility.bouncer.event.AppEntersForegroundEvent
import com.jalsanix.utility.bouncer.scenario.Scenario
import com.jalsanix.utility.bouncer.scenario.versioncheck.BouncerVersionCheck
import com.syvato.dap.shared.core.DapConfig
import com.syvato.dap.shared.flights.domain.BaseAirportProvider
import com.syvato.dap.shared.flights.domain.FlightDaySource
import com.syvato.dap.shared.flights.domain.FlightListSource
import dap.client.DapClientFactory
import javax.inject.Inject
import net.dalvetor.mobile.accessibility.AccessibilityTrackingManager
import net.dalvetor.mobile.accessibility.DarkModeActivityListener
import net.dalvetor.mobile.domain.dap.DapFetchAllAirlinesImpl
import net.dalvetor.mobile.domain.dap.DapFetchAllAirportsImpl
import net.dalvetor.mobile.generic.bouncer.StartOsUpdateAction
import net.dalvetor.mobile.generic.bouncer.StartPreferredUpdateAction
import net.dalvetor.mobile.generic.bouncer.StartRequiredUpdateAction
import net.dalvetor.mobile.generic.campaign.CampaignCacheUtil
import net.dalvetor.mobile.generic.rx.RxErrorHandler
import net.dalvetor.mobile.news.NewsNotificationSubscriptionManager
import net.dalvetor.mobile.notifications.NotificationRegistration
import okhttp3.Interceptor
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.core.qualifier.named
import org.koin.dsl.module
import parkingui.DetectedParkingSpotLifecycleCallbacks
import phrase.ota.PhraseManager
import remoteconfig.ActivityLifecycleRefresher

/**
 * The app's Application: builds the app component and the Koin container of the flight core, and
 * starts what runs for the whole process (bouncer, push registration, lifecycle callbacks,
 * translations).
 */
class MCOApplication : Application() {

    private lateinit var component: AppComponent

    @Inject
    lateinit var notificationRegistration: NotificationRegistration
    @Inject
    lateinit var phraseManager: PhraseManager
    @Inject
    lateinit var accessibilityTrackingManager: AccessibilityTrackingManager
    @Inject
    internal lateinit var darkModeActivityListener: DarkModeActivityListener
    @Inject
    lateinit var activityLifecycleRefresher: ActivityLifecycleRefresher
    @Inject
    lateinit var detectedParkingSpotLifecycleCallbacks: DetectedParkingSpotLifecycleCallbacks
    @Inject
    lateinit var newsNotificationSubscriptionManager: NewsNotificationSubscriptionManager

    override fun onCreate() {
        super.onCreate()
        // Firebase first: the Remote Config the lifecycle refresher reads takes its context from
        // the default FirebaseApp. A process creates the application once, but a test JVM creates
        // one per test, so the default app and the Koin container may already stand.
        if (FirebaseApp.getApps(this).isEmpty()) {
            FirebaseApp.initializeApp(
                this,
                FirebaseOptions.Builder().setApplicationId("1:1:android:1").setProjectId("local").build()
            )
        }
        RxErrorHandler.init()

        // The component resolves the flight core from Koin, so Koin starts first.
        stopKoin()
        startKoin {
            androidContext(this@MCOApplication)
            modules(
                module {
                    single { dapConfig() }
                    single<List<Interceptor>>(named("interceptors")) { emptyList() }
                    single { BaseAirportProvider { "MCO" } }
                    factory<kotlinx.datetime.TimeZone> { EasternTime.kotlinZone }
                    // The airlines and airports come from the content store the component holds.
                    factory<AirlineRepository> { component.getAirlineRepository() }
                    factory<AirportRepository> { component.getAirportRepository() }
                    factory<FlightDaySource> { DapFetchAllAirlinesImpl(get()) }
                    factory<FlightListSource> { DapFetchAllAirportsImpl(get()) }
                    factory<LanguageProvider> {
                        AndroidLanguageProvider(setOf(Locale.ENGLISH, Locale("es")), Locale.ENGLISH, androidContext())
                    }
                    single<NotificationConfig> {
                        object : NotificationConfig {
                            override fun primaryConfig() = NotificationPlatform.Fcm
                            override fun secondaryConfig() = MessageType.Data
                        }
                    }
                    factory<DeviceTokenProvider> { get<FlightNotificationServiceWrapper>() }
                    factory {
                        FlightNotificationServiceWrapper(
                            SharedPreferencesNotificationStorage(androidContext()),
                            Provider { get<RegisterNotificationService>() },
                            Provider { get<UnregisterNotificationService>() },
                            Provider { get<IsNotificationSubscribedService>() },
                        )
                    }
                },
                configModule,
                DapClientFactory().networkModule(),
                flightsModule,
                createFlightsModule(),
                CoreModule.createCoreModule(),
                notificationsModule,
            )
        }

        val serviceModule = ServiceModule(this)
        component = DaggerAppComponent(this, serviceModule)
        component.injectApplication(this)

        Bouncer.initialize(this)
        // The version check is set up once per process (see above: a test JVM creates more).
        if (!versionCheckSetUp) {
            BouncerVersionCheck.setup(serviceModule.versionCheckConfiguration())
            versionCheckSetUp = true
        }
        // It replaces the scenario of an earlier application of the JVM, whose actions start
        // activities from that application.
        versionCheckScenario?.let(Bouncer::unregisterScenario)
        versionCheckScenario = BouncerVersionCheck.createAppEntersForegroundScenario(
            StartOsUpdateAction(this),
            StartRequiredUpdateAction(this),
            StartPreferredUpdateAction(this),
        ).also(Bouncer::registerScenario)

        registerActivityLifecycleCallbacks(activityLifecycleRefresher)
        registerActivityLifecycleCallbacks(darkModeActivityListener)
        registerActivityLifecycleCallbacks(detectedParkingSpotLifecycleCallbacks)
        accessibilityTrackingManager.initialize()
        CampaignCacheUtil(this, component.getPreferences()).clearCache()
        phraseManager.fetchAsync()
        // Subscribes this device to news alerts once it has a push token.
        newsNotificationSubscriptionManager.start()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        accessibilityTrackingManager.onConfigurationChange()
    }

    /**
     * The DAP flight API's settings; app.dap.DapSettingsFactory puts the base URL of the
     * net.dalvetor.mobile.dap.url setting in place of backendUrl.
     */
    private fun dapConfig(): DapConfig = DapConfig(
        backendUrl = "https://YOUR_DAP_HOST/",
        apiKey = "YOUR_DAP_API_KEY",
        apiVersion = "1",
        clientVersion = BuildConfig.VERSION_NAME,
        buildType = if (BuildConfig.DEBUG) DapConfig.BuildType.Debug else DapConfig.BuildType.Release,
    )

    companion object {
        private var versionCheckSetUp = false
        private var versionCheckScenario: Scenario<AppEntersForegroundEvent, Action>? = null

        /**
         * The app component of the application the context belongs to.
         */
        @JvmStatic
        fun getAppComponent(context: Context): AppComponent =
            (context.applicationContext as MCOApplication).component
    }
}
