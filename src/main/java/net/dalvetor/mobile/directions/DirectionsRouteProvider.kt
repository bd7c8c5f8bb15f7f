/*
 * Calculates routes through the Meridian directions API and exposes them as RxJava streams.
 * getRoute builds one placemark key and, on subscription, runs a Directions calculation whose
 * RouteRequestListener turns the callback into a Single success or error. getRoutes maps the
 * placemarks to destinations and, on subscription, sends one DirectionsRequest whose listeners
 * emit the first route and complete, or pass on the error. Nothing is requested until a subscriber
 * attaches, and each subscription sends its own request. The emit paths shown here check
 * isUnsubscribed first, so results that arrive after unsubscription are not delivered.
 */
package net.dalvetor.mobile.directions

import com.valrorio.meridian.editor.EditorKey
import com.valrorio.meridian.maps.directions.Directions
import com.valrorio.meridian.maps.directions.DirectionsDestination
import com.valrorio.meridian.maps.directions.DirectionsResponse
import com.valrorio.meridian.maps.directions.DirectionsSource
import com.valrorio.meridian.maps.directions.Route
import com.valrorio.meridian.maps.directions.TransportType
import com.valrorio.meridian.requests.DirectionsRequest
import net.dalvetor.mobile.domain.placemark.model.Placemark
import rx.Observable
import rx.Single
import rx.SingleSubscriber
import rx.Subscriber

class DirectionsRouteProvider : RouteProvider {
    /**
     * Its id goes into every placemark key built here, and calculateRoute also sets it as the
     * request's app key.
     */
    private val appKey = EditorKey("YOUR_MERIDIAN_APP_KEY")

    companion object {
        // Takes the provider as a parameter so the companion can read its private appKey. The
        // result reaches the subscriber only through RouteRequestListener, not through a return
        // value.
        private fun calculateRoute(context: DirectionsRouteProvider,
                                   destinationKey: EditorKey,
                                   source: DirectionsSource,
                                   transportType: TransportType,
                                   subscriber: SingleSubscriber<in Route>) {

            Directions.Builder()
                    .setAppKey(context.appKey)
                    .setDestination(DirectionsDestination.forPlacemarkKey(destinationKey))
                    .setSource(source)
                    .setTransportType(transportType)
                    .setListener(RouteRequestListener(subscriber))
                    .build()
                    .calculate()
        }

        // The response listener goes to emitFirstRoute and the error listener to emitRouteError,
        // so the Observable yields at most one route before it terminates.
        private fun sendRouteRequest(destinationEKeys: List<DirectionsDestination>,
                                     source: DirectionsSource,
                                     transportType: TransportType,
                                     emitter: Subscriber<in Route>) {
            DirectionsRequest.Builder()
                    .setDestinations(destinationEKeys)
                    .setAppKey(EditorKey.forApp("YOUR_MERIDIAN_APP_KEY"))
                    .setSource(source)
                    .setTransportType(transportType)
                    .setListener { response -> emitFirstRoute(emitter, response) }
                    .setErrorListener { error -> emitRouteError(emitter, error) }
                    .build()
                    .sendRequest()
        }

        // Only routes[0] is emitted, followed by completion. An empty route list completes without a route.
        private fun emitFirstRoute(emitter: Subscriber<in Route>, response: DirectionsResponse) {
            // Both onNext and onCompleted are skipped once the subscriber has gone away.
            if (!emitter.isUnsubscribed) {
                if (response.routes.size > 0) {
                    emitter.onNext(response.routes[0])
                }
                emitter.onCompleted()
            }
        }

        private fun emitRouteError(emitter: Subscriber<in Route>, error: Throwable) {
            // An error after unsubscription is ignored rather than delivered.
            if (!emitter.isUnsubscribed) {
                emitter.onError(error)
            }
        }
    }

    override fun getRoutes(placemarks: List<Placemark>, source: DirectionsSource, transportType: TransportType): Observable<Route> {
        // Placemarks become destination keys in list order, so an empty list still sends a
        // request, just with no destinations.
        val placemarkEKeys = placemarks.map { placemark -> EditorKey.forPlacemark(placemark.id, placemark.map, appKey.id) }
        val destinationEKeys = DirectionsDestination.forPlacemarkKeys(placemarkEKeys)
        return createRouteObservable(destinationEKeys, source, transportType)
    }

    override fun getRoute(placemark: Placemark, source: DirectionsSource, transportType: TransportType): Single<Route> {
        val placemarkEKey = EditorKey.forPlacemark(placemark.id, placemark.map, appKey.id)

        // Single.create defers the calculation until subscription, so each subscribe starts a new
        // one.
        return Single.create<Route> { subscriber -> calculateRoute(this@DirectionsRouteProvider, placemarkEKey, source, transportType, subscriber) }
    }

    private fun createRouteObservable(destinationEKeys: List<DirectionsDestination>, source: DirectionsSource, transportType: TransportType): Observable<Route> {
        return Observable.create<Route> { emitter ->
            sendRouteRequest(destinationEKeys, source, transportType, emitter)
        }
    }

    /**
     * Gives RouteRequestListener default behavior: the start callback does nothing, and a
     * cancellation is sent to onDirectionsRequestError, so a Single subscriber still gets a
     * terminal signal.
     */
    interface DefaultDirectionsRequestListener : Directions.DirectionsRequestListener {
        /**
         * Triggered when the request is started
         */
        override fun onDirectionsRequestStart() {

        }

        /**
         * Triggered on cancelation, which is reported as an error
         */
        override fun onDirectionsRequestCanceled() {
            onDirectionsRequestError(Exception("Request cancelled"))
        }
    }
}
