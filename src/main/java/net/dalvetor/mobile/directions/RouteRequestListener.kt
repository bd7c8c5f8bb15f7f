package net.dalvetor.mobile.directions

import com.valrorio.meridian.maps.directions.DirectionsResponse
import com.valrorio.meridian.maps.directions.Route
import rx.SingleSubscriber

internal class RouteRequestListener(private val subscriber: SingleSubscriber<in Route>) : DirectionsRouteProvider.DefaultDirectionsRequestListener {
    /**
     * The cause is wrapped, so a null Throwable still produces an Exception for onError.
     */
    override fun onDirectionsRequestError(e: Throwable?) {
        if (!subscriber.isUnsubscribed) {
            subscriber.onError(Exception(e))
        }
    }

    override fun onDirectionsRequestComplete(directionsResponse: DirectionsResponse?) {
        if (!subscriber.isUnsubscribed) {
            // Only the first route is passed on. A null response or a null or empty route list emits an error.
            val route = directionsResponse?.routes?.firstOrNull()
            if (route != null) {
                subscriber.onSuccess(route)
            } else {
                subscriber.onError(Exception("No route in directions response"))
            }
        }
    }
}
