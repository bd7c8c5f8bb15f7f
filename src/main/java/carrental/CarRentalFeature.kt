/*
 * Injects dependencies into the car rental list and details activities, with one overload for
 * each.
 */
package carrental

import net.dalvetor.mobile.carrental.details.CarRentalDetailsActivity
import net.dalvetor.mobile.carrental.list.CarRentalListActivity

interface CarRentalFeature {
    fun inject(carRentalListActivity: CarRentalListActivity)

    fun inject(carRentalDetailsActivity: CarRentalDetailsActivity)
}
