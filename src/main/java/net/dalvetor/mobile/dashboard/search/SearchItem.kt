/*
 * Search categories, each holding the string resource id of its label.
 */
package net.dalvetor.mobile.dashboard.search

import net.dalvetor.mobile.R

enum class SearchItem(val searchName: Int) {
    FLIGHT(R.string.main_search_searchItem_flight),
    AIRPORT(R.string.main_search_searchItem_airport),
}
