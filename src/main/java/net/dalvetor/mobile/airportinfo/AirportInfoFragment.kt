/*
 * Hosts the airport info Compose screen in a fragment. In onAttach it gets an injector from the
 * application component, built from an ActivityHost around the hosting activity and a new
 * AirportInfoModule, which fills the view-model factory field. onCreateView then hands that
 * factory to the screen through LocalViewModelFactory. The fragment lifecycle always runs onAttach
 * before onCreateView, so the lateinit factory is set before it is read.
 */
package net.dalvetor.mobile.airportinfo

import airportinfoinjection.AirportInfoModule
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.activity.ActivityHost
import javax.inject.Inject
import net.dalvetor.mobile.MCOApplication
import app.theme.LocalViewModelFactory
import app.theme.setThemedFragmentContent

/**
 * Fragment which is used to display the Airport Info screen
 */
class AirportInfoFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireContext and requireActivity are safe to call here because super.onAttach has
        // already attached the fragment.
        MCOApplication.getAppComponent(requireContext())
            .getDashboardPresenter(ActivityHost(requireActivity()), AirportInfoModule())
            .inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = setThemedFragmentContent {
        // Every composable inside AirportInfoComposableSingletons.lambda can read the injected
        // factory from LocalViewModelFactory.
        CompositionLocalProvider(
            LocalViewModelFactory provides viewModelFactory,
            content = AirportInfoComposableSingletons.lambda
        )
    }
}
