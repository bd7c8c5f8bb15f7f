/*
 * Fragment that shows the ToFrom navigation host as themed Compose content and supplies it with an
 * injected view model factory. Injection runs in onAttach, before onCreateView reads the lateinit
 * factory, so the field is set by the time the composition provides it.
 */
package tofrom.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.activity.ActivityHost
import app.header.theme.HeaderThemeFactory
import app.theme.LocalViewModelFactory
import app.theme.setThemedFragmentContent
import javax.inject.Inject
import net.dalvetor.mobile.MCOApplication

class ToFromNavigationFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Each attach builds the injector from the app component, passing a host that wraps the
        // current activity and a new header theme factory.
        val component = MCOApplication.getAppComponent(requireContext())
        val activity = requireActivity()
        val host = ActivityHost(activity)
        val headerThemeFactory = HeaderThemeFactory()
        val builder = component.getDashboardFeature(host, headerThemeFactory)
        builder.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = setThemedFragmentContent {
        // Composables under the nav host read this factory through LocalViewModelFactory to create
        // their view models.
        CompositionLocalProvider(LocalViewModelFactory provides viewModelFactory) {
            ToFromNavHost()
        }
    }
}
