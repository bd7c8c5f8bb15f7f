package net.dalvetor.mobile.whereis

/**
 * The where-is part of the application component, built by AppComponent.getWhereIsRepository for
 * the map tab, placemark search and the location picker.
 */
interface WhereIsLocationFeature {
    fun inject(placemarkBrowserFragment: PlacemarkBrowserFragment)

    fun inject(placemarkSearchActivity: PlacemarkSearchActivity)

    fun inject(placemarkLocationPickerActivity: PlacemarkLocationPickerActivity)
}
