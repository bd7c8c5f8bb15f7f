/*
 * Hosts the More screen as a Compose tree inside a fragment. On attach it asks the app component
 * for the More feature, passing an ActivityHost and a MoreDependencies that wraps this fragment,
 * and has its factory and navigator injected. Both view models come from that factory and are
 * passed, with the navigator, into MoreNavHost.
 */
package net.dalvetor.mobile.more

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.jalsanix.utility.poser.license.LicensesViewModel
import javax.inject.Inject
import net.dalvetor.mobile.MCOApplication
import net.dalvetor.mobile.presentation.headertheme.HeaderThemeViewModel
import app.activity.ActivityHost
import app.theme.setThemedFragmentContent
import viewmodel.ViewModelFactory

class MoreFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var navigator: MoreNavigator

    /**
     * The delegate is lazy, so the factory is read only when the view model is first used in
     * onCreateView. By then onAttach has filled viewModelFactory, and reading the lateinit field
     * any earlier would throw.
     */
    private val headerThemeViewModel: HeaderThemeViewModel by viewModels(
        factoryProducer = { viewModelFactory },
    )

    private val licensesViewModel: LicensesViewModel by viewModels(
        factoryProducer = { viewModelFactory },
    )

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so the injected fields are set before any later
        // lifecycle step uses them.
        injectDependencies()
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return setThemedFragmentContent {
            MoreNavHost(
                headerThemeViewModel = headerThemeViewModel,
                licensesViewModel = licensesViewModel,
                navigator = navigator,
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }

    private fun injectDependencies() {
        MCOApplication.getAppComponent(requireContext())
            .getMoreFeature(ActivityHost(requireActivity()), MoreDependencies(this))
            .inject(this)
    }
}
