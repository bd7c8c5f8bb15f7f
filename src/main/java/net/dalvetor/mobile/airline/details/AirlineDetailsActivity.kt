/*
 * Shows the details screen for one airline, chosen by the IATA code held in the launching Intent.
 * onCreate injects the dependencies, sets the status bar style, then sets Compose content that
 * supplies the injected ViewModel factory to AirlineDetailsScreen. Every onResume records a
 * details-screen view with the tracker. createIntent is the way to build the Intent this screen
 * expects.
 */
package net.dalvetor.mobile.airline.details

import app.activity.ActivityHost
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.CompositionLocalProvider
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import app.res.attrs.AppComponent
import javax.inject.Inject
import airlinefeature.AirlineModule
import net.dalvetor.mobile.MCOApplication
import net.dalvetor.mobile.R
import net.dalvetor.mobile.airline.list.AirlineScreenTracker
import net.dalvetor.mobile.generic.refresh.DataRefreshBindingActivity
import app.theme.LocalViewModelFactory
import app.theme.setThemedActivityContent

class AirlineDetailsActivity : DataRefreshBindingActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var airlineTracker: AirlineScreenTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must run before the content is set, because the content reads the lateinit
        // viewModelFactory, which throws if it has not been injected.
        injectComponent(MCOApplication.getAppComponent(this))
        configureStatusBar()

        setThemedActivityContent {
            CompositionLocalProvider(
                LocalViewModelFactory provides viewModelFactory
            ) {
                AirlineDetailsScreen(iata = iata)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        airlineTracker.trackDetailsScreen()
    }

    fun injectComponent(mcoApplicationComponent: AppComponent) {
        mcoApplicationComponent
            .getAirlineFeature(ActivityHost(this), AirlineModule())
            .inject(this)
    }

    private fun configureStatusBar() {
        window.statusBarColor = resources.getColor(R.color.background_primary, theme)

        val windowInsetController = WindowCompat.getInsetsController(window, window.decorView)
        // Setting this to true gives dark status bar icons for a light bar color.
        windowInsetController.isAppearanceLightStatusBars = true
    }

    /**
     * The getter reads the extra again on each access and throws IllegalStateException if the
     * activity was started without the key set by createIntent.
     */
    val iata: String
        get() = intent.getStringExtra(KEY_AIRLINE_IATA)
            ?: error("No iata found")

    companion object {

        private const val KEY_AIRLINE_IATA = "KEY_AIRLINE_IATA"

        fun createIntent(context: Context, iata: String): Intent {
            val intent = Intent(context, AirlineDetailsActivity::class.java)
            intent.putExtra(KEY_AIRLINE_IATA, iata)
            return intent
        }
    }
}
