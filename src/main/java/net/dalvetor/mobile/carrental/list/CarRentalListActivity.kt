/*
 * Shows the car rental list screen. It needs no intent extras, so createIntent only names the
 * class. onCreate injects dependencies, styles the status bar and sets the Compose content, in
 * that order. The content provides the injected view model factory through LocalViewModelFactory
 * to CarRentalListScreen. Each onResume calls trackAirlinesScreen on the injected tracker.
 */
package net.dalvetor.mobile.carrental.list

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import app.res.attrs.AppComponent
import app.activity.ActivityHost
import javax.inject.Inject
import carrental.CarRentalModule
import net.dalvetor.mobile.MCOApplication
import net.dalvetor.mobile.R
import net.dalvetor.mobile.airline.list.AirlineScreenTracker
import net.dalvetor.mobile.generic.refresh.DataRefreshBindingActivity
import app.theme.LocalViewModelFactory
import app.theme.setThemedActivityContent

class CarRentalListActivity : DataRefreshBindingActivity() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var airlineTracker: AirlineScreenTracker

    // Colors the status bar and switches it to dark icons.
    private fun applyStatusBarStyle() {
        window.statusBarColor = resources.getColor(R.color.colorPrimary, theme)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
            true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setThemedActivityContent, because the content reads the lateinit
        // viewModelFactory and an uninjected read throws UninitializedPropertyAccessException.
        injectDependencies(MCOApplication.getAppComponent(this))
        applyStatusBarStyle()
        setThemedActivityContent { composeActivityContent() }
    }

    @Composable
    private fun composeActivityContent() {
        // CarRentalListScreen and everything it composes can read the injected factory from
        // LocalViewModelFactory.
        CompositionLocalProvider(
            LocalViewModelFactory provides viewModelFactory,
            content = { CarRentalListScreen() },
        )
    }

    override fun onResume() {
        super.onResume()
        // Called on every resume, including a return from another screen, so the same activity
        // instance can report more than once.
        airlineTracker.trackAirlinesScreen()
    }

    fun injectDependencies(mcoApplicationComponent: AppComponent) {
        // Creates the car rental feature component bound to this activity and injects both @Inject
        // fields.
        mcoApplicationComponent
            .getCarRentalFeature(
                activityModule = ActivityHost(this),
                carRentalModule = CarRentalModule(),
            ).inject(this)
    }

    companion object {
        fun createIntent(context: Context) = Intent(context, CarRentalListActivity::class.java)
    }
}
