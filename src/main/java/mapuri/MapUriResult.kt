package mapuri

/**
 * Whether a map URI names a map (and placemark) the map screen can open.
 */
sealed class MapUriResult {
    object Success : MapUriResult()

    data class Error(val throwable: Throwable) : MapUriResult()
}
