package net.dalvetor.mobile.directions

import com.valrorio.meridian.maps.directions.DirectionsSource
import com.valrorio.meridian.maps.directions.Route
import com.valrorio.meridian.maps.directions.TransportType
import net.dalvetor.mobile.domain.placemark.model.Placemark
import rx.Observable
import rx.Single

/**
 * Each call yields at most one route. The list variant returns an Observable, but by contract it
 * completes after the first route.
 */
interface RouteProvider {
    /**
     * Gets a [Route] to the [Placemark]s provided in [placemarks],
     * using [source] as the starting point calculating route
     * using [transportType].
     *
     * The first route of the response is emitted, then the stream completes.
     */
    fun getRoutes(placemarks: List<Placemark>, source: DirectionsSource, transportType: TransportType): Observable<Route>

    /**
     * Gets a [Route] to [placemark], using [source] as the starting point and
     * [transportType].
     */
    fun getRoute(placemark: Placemark, source: DirectionsSource, transportType: TransportType): Single<Route>
}
