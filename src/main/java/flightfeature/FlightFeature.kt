/*
 * An entry point with one method taking a FlightDetailsActivity to inject into.
 */
package flightfeature

import net.dalvetor.mobile.flight.FlightDetailsActivity

interface FlightFeature {
    fun inject(flightDetailsActivity: FlightDetailsActivity)
}
