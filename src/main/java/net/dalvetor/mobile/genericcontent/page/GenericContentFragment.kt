/*
 * Renders one generic content page in Compose, using the page ID that newInstance stores in its
 * arguments. Injection runs in onAttach, before onCreateView, so viewModelFactory is set by the
 * time the composition provides it to GenericContentPageScreen.
 */
package net.dalvetor.mobile.genericcontent.page

import app.activity.ActivityHost
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import genericcontent.GenericContentModule
import javax.inject.Inject
import app.di3.MarkdownModule
import net.dalvetor.mobile.MCOApplication
import net.dalvetor.mobile.genericcontent.page.composables.GenericContentPageScreen
import net.dalvetor.mobile.presentation.genericcontent.page.GenericContentArgs
import app.theme.LocalViewModelFactory
import app.theme.setThemedFragmentContent

/** Shows the generic content page whose ID is passed in the fragment arguments. */
class GenericContentFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The object returned by getGenericContentPresenter, built with an activity host and the
        // content and markdown modules, injects this fragment's fields and fills viewModelFactory.
        MCOApplication
            .getAppComponent(requireContext())
            .getGenericContentPresenter(ActivityHost(requireActivity()), GenericContentModule(), MarkdownModule())
            .inject(this)
    }

    /**
     * Returns null when the arguments or their page_id entry are missing, so no view is created in
     * that case.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        arguments?.getString("page_id")?.let { contentId ->
            setThemedFragmentContent {
                CompositionLocalProvider(LocalViewModelFactory provides viewModelFactory) {
                    GenericContentPageScreen(GenericContentArgs(contentId))
                }
            }
        }

    companion object {
        fun newInstance(contentId: String): GenericContentFragment =
            GenericContentFragment().apply {
                // Arguments are restored when the fragment is recreated, so the ID kept here is
                // still there for onCreateView.
                arguments = Bundle().apply { putString("page_id", contentId) }
            }
    }
}
