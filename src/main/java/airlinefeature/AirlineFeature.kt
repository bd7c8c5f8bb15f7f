/*
 * Injection entry points for the airline list and airline details activities, one inject overload
 * each.
 */
package airlinefeature

import net.dalvetor.mobile.airline.details.AirlineDetailsActivity
import net.dalvetor.mobile.airline.list.AirlineListActivity

interface AirlineFeature {
    fun inject(airlineListActivity: AirlineListActivity)

    fun inject(airlineDetailsActivity: AirlineDetailsActivity)
}
