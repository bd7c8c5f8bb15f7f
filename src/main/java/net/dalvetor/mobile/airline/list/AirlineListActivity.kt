/*
 * Shows the airline list as Compose content in a refresh-capable activity. On creation it injects
 * dependencies from the app component and styles the status bar, then passes the injected
 * view-model factory through a composition local so AirlineListScreen can build its view models.
 */
package net.dalvetor.mobile.airline.list

import app.res.attrs.AppComponent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.CompositionLocalProvider
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import app.activity.ActivityHost
import app.theme.LocalViewModelFactory
import app.theme.setThemedActivityContent
import airlinefeature.AirlineModule
import javax.inject.Inject
import net.dalvetor.mobile.MCOApplication
import net.dalvetor.mobile.generic.refresh.DataRefreshBindingActivity

class AirlineListActivity : DataRefreshBindingActivity() {

    @Inject lateinit var airlineTracker: AirlineScreenTracker
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection has to happen before the content reads viewModelFactory, since reading a
        // lateinit field before it is assigned throws.
        inject(MCOApplication.getAppComponent(this))
        configureStatusBar()

        setThemedActivityContent {
            CompositionLocalProvider(LocalViewModelFactory provides viewModelFactory) {
                AirlineListScreen()
            }
        }
    }

    private fun configureStatusBar() {
        window.statusBarColor = resources.getColor(R.color.background_main_status_bar, theme)
        val windowController = WindowCompat.getInsetsController(window, window.decorView)
        // A light status-bar appearance draws dark icons, so they stay readable on the status-bar
        // colour.
        windowController.isAppearanceLightStatusBars = true
    }

    override fun onResume() {
        super.onResume()
        // Tracking here rather than in onCreate records a view each time the screen returns to the
        // foreground.
        airlineTracker.trackAirlinesScreen()
    }

    fun inject(mcoApplicationComponent: AppComponent) {
        mcoApplicationComponent
                .getAirlineFeature(ActivityHost(this), AirlineModule())
                .inject(this)
    }

    companion object IntentFactory {
        fun createIntent(context: Context) = Intent(context, AirlineListActivity::class.java)
    }
}
