/*
 * Lists the widget's navigation targets: the remember-parking screen, or a map together with
 * placemarks.
 */
package net.dalvetor.mobile.presentation.parking.widget.model

sealed class RememberParkingWidgetNavigationAction {
    data object OpenRememberParking : RememberParkingWidgetNavigationAction()
    /**
     * Because the field is an Array, the generated equals and hashCode compare placemarks by
     * reference.
     */
    data class OpenMap(
        val mapId: String,
        val placemarks: Array<String>
    ) : RememberParkingWidgetNavigationAction()
}
