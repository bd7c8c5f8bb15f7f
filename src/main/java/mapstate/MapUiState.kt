package mapstate

import android.view.View

/**
 * What the map screen shows around the map: its search bar, toolbar, filter and progress.
 */
sealed class MapUiState(
    private val progressVisible: Boolean,
    private val searchVisible: Boolean,
) {
    fun render(mapView: View, searchContainer: View, toolbar: View, progressBar: View, filter: View) {
        progressBar.visibility = if (progressVisible) View.VISIBLE else View.GONE
        val search = if (searchVisible) View.VISIBLE else View.GONE
        searchContainer.visibility = search
        filter.visibility = search
        toolbar.visibility = View.VISIBLE
        mapView.visibility = View.VISIBLE
    }
}

/** A map, route or location is on its way. */
class LoadingState : MapUiState(progressVisible = true, searchVisible = false)

/** Nothing is loading: the map with its search and filter (also after a failed request). */
class ErrorState : MapUiState(progressVisible = false, searchVisible = true)

/** A route is shown: the directions take the place of search and filter. */
class RouteState : MapUiState(progressVisible = false, searchVisible = false)
