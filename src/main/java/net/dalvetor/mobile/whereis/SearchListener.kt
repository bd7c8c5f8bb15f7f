/*
 * Callbacks reporting search term changes, submitted searches and searched placemarks.
 */
package net.dalvetor.mobile.whereis

interface SearchListener {
    fun onSearchSubmitted(searchTerm: String)
    fun onPlacemarkSearched(searchTerm: String, searchLocation: String, searchItemName: String)
    fun onSearchTermChanged(searchTerm: String)
}
