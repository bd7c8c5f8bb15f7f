package carrental

import net.dalvetor.mobile.domain.contentful.carrental.model.CarRentalCompany
import net.dalvetor.mobile.presentation.genericcontent.carrental.list.model.CarRentalListUIModel
import net.dalvetor.mobile.presentation.genericcontent.carrental.list.model.CarRentalUIModel

/**
 * The car rental list as shown: one row per company, in the order given, with its square logo.
 */
class CarRentalPreferences {
    fun map(companies: List<CarRentalCompany>) = CarRentalListUIModel(
        carRentals = companies.map { CarRentalUIModel(logoUrl = it.squareLogo, name = it.name, category = it.category) }
    )
}
