package locationpermission

/**
 * Asks for the location and Bluetooth permissions; with showRationale the request first explains
 * why it needs them.
 */
interface LocationPermissionRequester {
    fun requestLocationPermissions(showRationale: Boolean = true)
}
