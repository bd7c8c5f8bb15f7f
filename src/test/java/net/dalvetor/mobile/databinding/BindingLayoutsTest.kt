/*
 * Inflates every view-binding class against a themed context and fails if a layout and its binding
 * disagree. Most bindings are called through their static inflate(LayoutInflater) by reflection,
 * so the list can name the classes without repeating the call. Layouts with a merge root need a
 * parent and are inflated through the two-argument inflate instead.
 */
package net.dalvetor.mobile.databinding

import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.test.core.app.ApplicationProvider
import androidx.viewbinding.ViewBinding
import net.dalvetor.mobile.R
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Each layout inflates through its binding class: bind throws when the layout lacks a view the
 * binding looks up, or gives it another type.
 */
@RunWith(RobolectricTestRunner::class)
class BindingLayoutsTest {
    /**
     * Material widgets throw on inflation unless the theme derives from a MaterialComponents
     * theme, so the application context is wrapped in one.
     */
    private val context = ContextThemeWrapper(
        ApplicationProvider.getApplicationContext(),
        R.style.Theme_MaterialComponents_Light_NoActionBar
    )
    private val inflater = LayoutInflater.from(context)

    @Test
    fun eachLayoutInflatesThroughItsBinding() {
        // Only layouts that inflate standalone belong here; merge layouts go in the second test.
        listOf(
            ActivityDialogBinding::class.java,
            ActivityFlightSearchBinding::class.java,
            ActivityGenericContentBinding::class.java,
            ActivityMainNavigationBinding::class.java,
            ActivityPlacemarkLocationPickerBinding::class.java,
            ActivityPlacemarkSearchBinding::class.java,
            FragmentSelectorBinding::class.java,
            IncludeSearchBinding::class.java,
            NavigationViewHeaderBinding::class.java,
            ViewContextualMessageBinding::class.java,
            ViewDashboardNotificationsBinding::class.java,
            ViewFlightSearchHintBinding::class.java,
            ViewFlightlistDateHeaderBinding::class.java,
            ViewLogoContentListRowBinding::class.java,
            ViewNoInputPlacemarkSearchBinding::class.java,
            ViewNoResultFlightSearchBinding::class.java,
            ViewNoResultPlacemarkFilterBinding::class.java,
            ViewNoResultPlacemarkSearchBinding::class.java,
            ViewParkingNavigationButtonBinding::class.java,
            ViewParkingRemoveButtonBinding::class.java,
            ViewParkingSelectorButtonBinding::class.java,
            ViewParkingWhereBinding::class.java,
            ViewPlacemarkHeaderRowBinding::class.java,
            ViewPlacemarkNavigateToNearestRowBinding::class.java,
            ViewPlacemarkRowBinding::class.java,
            ViewRowFlightSearchSuggestionBinding::class.java,
            ViewRowFlightTopSearchBinding::class.java,
            ViewRowFlightTopSearchFooterBinding::class.java,
            ViewRowFlightTopSearchTitleBinding::class.java,
            ViewSelectorItemBinding::class.java,
            ViewWaitingTimesBinding::class.java,
            ViewWaitingTimesRowBinding::class.java,
        ).forEach { type ->
            type.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
        }
    }

    @Test
    fun mergeLayoutsInflateIntoTheirParent() {
        // For a merge layout the binding's root is the parent passed in, as merge children attach
        // straight to it.
        val parents = listOf(
            ViewGenericContentChildRowBinding.inflate(inflater, LinearLayout(context)).root,
            ViewGenericContentLinkButtonBinding.inflate(inflater, ConstraintLayout(context)).root,
            ViewIconTitleSubtitleRowBinding.inflate(inflater, LinearLayout(context)).root,
            ViewParkingRememberSpotBinding.inflate(inflater, LinearLayout(context)).root,
            ViewParkingSaveButtonBinding.inflate(inflater, LinearLayout(context)).root,
        )
        // Each parent here has no parent of its own, so its rootView is itself; if a binding
        // returned a child as root, rootView would be the parent and assertSame would fail.
        parents.forEach { assertSame(it, it.rootView) }
    }
}
