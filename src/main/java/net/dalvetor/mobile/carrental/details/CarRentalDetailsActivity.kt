/*
 * Shows the car rental details screen for the one category string that callers pass in through
 * createIntent. onCreate injects dependencies, styles the status bar and then sets the Compose
 * content. That content hands the injected view model factory down through LocalViewModelFactory
 * to CarRentalDetailsScreen. Each onResume reports the screen to the injected tracker.
 */
package net.dalvetor.mobile.carrental.details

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

class CarRentalDetailsActivity : DataRefreshBindingActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var airlineTracker: AirlineScreenTracker

    /**
     * Read from the intent on every access, not cached. An intent started without the extra, such
     * as one not built by createIntent, makes this throw IllegalStateException when the details
     * screen is composed.
     */
    val category: String
        get() =
            intent.getStringExtra("KEY_CAR_RENTAL_CATEGORY")
                ?: throw IllegalStateException("No category found")

    // Colors the status bar and switches it to dark icons.
    private fun applyStatusBarStyle() {
        window.statusBarColor = resources.getColor(R.color.colorPrimary, theme)
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars =
            true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to come before the content is set, because the composed content reads the
        // lateinit viewModelFactory, and reading it uninjected throws
        // UninitializedPropertyAccessException.
        injectDependencies(MCOApplication.getAppComponent(this))
        applyStatusBarStyle()
        setThemedActivityContent { composeActivityContent() }
    }

    @Composable
    private fun composeActivityContent() {
        // Every composable under this provider, including CarRentalDetailsScreen, can read the
        // injected factory from LocalViewModelFactory.
        CompositionLocalProvider(
            LocalViewModelFactory provides viewModelFactory,
        ) {
            composeDetailsScreen()
        }
    }

    @Composable
    private fun composeDetailsScreen() {
        CarRentalDetailsScreen(category)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this activity from another screen reports it
        // again.
        airlineTracker.trackDetailsScreen()
    }

    fun injectDependencies(mcoApplicationComponent: AppComponent) {
        // Builds the car rental feature component for this activity and fills both @Inject fields.
        mcoApplicationComponent.getCarRentalFeature(ActivityHost(this), CarRentalModule()).inject(this)
    }

    companion object {

        fun createIntent(context: Context, category: String) =
            Intent(
                context,
                CarRentalDetailsActivity::class.java,
            ).apply {
                // This key must match the one the category getter reads, or the screen fails with
                // IllegalStateException.
                putExtra("KEY_CAR_RENTAL_CATEGORY", category)
            }
    }
}
