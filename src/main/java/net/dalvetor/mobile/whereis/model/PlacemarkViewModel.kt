package net.dalvetor.mobile.whereis.model

/**
 * A row of the placemark lists: a header with its text, or an item with its data.
 */
sealed class PlacemarkViewModel<T>(
    val data: T?,
    val displayText: String?,
    val isHeader: Boolean
)

class PlacemarkItemViewModel<T>(data: T) : PlacemarkViewModel<T>(data, null, false)

class PlacemarkHeaderViewModel<T>(headerText: String? = null) : PlacemarkViewModel<T>(null, headerText, true)
