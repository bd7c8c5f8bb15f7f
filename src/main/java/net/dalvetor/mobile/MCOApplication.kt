package net.dalvetor.mobile

import android.app.Application
import android.content.Context
import android.content.res.Configuration
import app.di.CoreModule
import app.di.RepositoryModule
import app.di.flightsModule
import app.di.notificationsModule
import app.res.attrs.AppComponent
import app.res.attrs.DaggerAppComponent
import app.res.attrs.ServiceModule
import com.jalsanix.utility.bouncer.Bouncer
import com.jalsanix.utility.bouncer.scenario.versioncheck.BouncerVersionCheck
import com.syvato.dap.shared.core.DapConfig
import javax.inject.Inject
import net.dalvetor.mobile.accessibility.AccessibilityTrackingManager
import net.dalvetor.mobile.accessibility.DarkModeActivityListener
import net.dalvetor.mobile.generic.bouncer.StartOsUpdateAction
import net.dalvetor.mobile.generic.bouncer.StartPreferredUpdateAction
import net.dalvetor.mobile.generic.bouncer.StartRequiredUpdateAction
import net.dalvetor.mobile.generic.rx.RxErrorHandler
import net.dalvetor.mobile.notifications.NotificationRegistration
import org.koin.core.context.startKoin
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

    override fun onCreate() {
        super.onCreate()
        RxErrorHandler.init()

        // The component resolves the flight core from Koin, so Koin starts first.
        startKoin {
            modules(
                module { single { dapConfig() } },
                CoreModule.createCoreModule(),
                RepositoryModule.createRepositoryModule(),
                flightsModule,
                notificationsModule,
            )
        }

        val serviceModule = ServiceModule(this)
        component = DaggerAppComponent(this, serviceModule)
        component.injectApplication(this)

        Bouncer.initialize(this)
        BouncerVersionCheck.setup(serviceModule.versionCheckConfiguration())
        Bouncer.registerScenarios(
            BouncerVersionCheck.createAppEntersForegroundScenario(
                updateOsRequiredAction = StartOsUpdateAction(this),
                updateAppRequiredAction = StartRequiredUpdateAction(this),
                updateAppPreferredAction = StartPreferredUpdateAction(this),
            )
        )

        registerActivityLifecycleCallbacks(activityLifecycleRefresher)
        registerActivityLifecycleCallbacks(darkModeActivityListener)
        registerActivityLifecycleCallbacks(detectedParkingSpotLifecycleCallbacks)
        accessibilityTrackingManager.initialize()
        phraseManager.fetchAsync()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        accessibilityTrackingManager.onConfigurationChange()
    }

    /**
     * The DAP flight API's settings; its base URL is read from the system property [DAP_URL].
     */
    private fun dapConfig(): DapConfig = DapConfig(
        backendUrl = System.getProperty(DAP_URL, "https://YOUR_DAP_HOST/"),
        apiKey = "YOUR_DAP_API_KEY",
        apiVersion = "1",
        clientVersion = BuildConfig.VERSION_NAME,
        buildType = if (BuildConfig.DEBUG) DapConfig.BuildType.Debug else DapConfig.BuildType.Release,
    )

    companion object {
        const val DAP_URL = "net.dalvetor.mobile.dap.url"

        /**
         * The app component of the application the context belongs to.
         */
        @JvmStatic
        fun getAppComponent(context: Context): AppComponent =
            (context.applicationContext as MCOApplication).component
    }
}
