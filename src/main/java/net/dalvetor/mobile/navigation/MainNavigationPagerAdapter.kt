/*
 * Builds the main screen's pager pages, one fragment per MainNavigationTabs entry. With
 * BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed and the others stop at
 * started.
 */
package net.dalvetor.mobile.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import tofrom.ui.ToFromNavigationFragment

import net.dalvetor.mobile.airportinfo.AirportInfoFragment
import net.dalvetor.mobile.dashboard.DashboardFragment
import net.dalvetor.mobile.more.MoreFragment
import net.dalvetor.mobile.presentation.navigation.model.MainNavigationTabs
import net.dalvetor.mobile.whereis.PlacemarkBrowserFragment

class MainNavigationPagerAdapter(
    private val mFragmentManager: FragmentManager,
) : FragmentPagerAdapter(mFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getCount(): Int = MainNavigationTabs.entries.size

    /**
     * Pages map to tabs by enum ordinal, so reordering MainNavigationTabs reorders the pages.
     * getCount counts every entry, so a new entry without a branch here reaches error and throws
     * IllegalStateException.
     */
    override fun getItem(position: Int): Fragment =
        when (position) {
            MainNavigationTabs.Home.ordinal -> DashboardFragment()
            MainNavigationTabs.ToAndFrom.ordinal -> ToFromNavigationFragment()
            MainNavigationTabs.AirportInfo.ordinal -> AirportInfoFragment()
            MainNavigationTabs.Map.ordinal -> PlacemarkBrowserFragment()
            MainNavigationTabs.More.ordinal -> MoreFragment()
            else -> error("Unknown bottom navigation position: $position")
        }
}
