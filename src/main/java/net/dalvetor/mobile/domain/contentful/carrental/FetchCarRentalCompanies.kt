/*
 * Returns all car rental companies from the source as a new list, sorted by name through the
 * shared name ordering.
 */
package net.dalvetor.mobile.domain.contentful.carrental

import app.ordering.NameOrdering
import carrental.domain.CarRentalCompanySource
import net.dalvetor.mobile.domain.contentful.carrental.model.CarRentalCompany

class FetchCarRentalCompanies(
    private val repository: CarRentalCompanySource
) {

    suspend operator fun invoke(): List<CarRentalCompany> {
        return repository.findAll()
            .sortedWith(CarRentalNameComparator())
    }

    class CarRentalNameComparator : Comparator<CarRentalCompany> {
        override fun compare(first: CarRentalCompany, second: CarRentalCompany): Int {
            // Unlike the airline comparator, names are passed unchanged, so how letter case is
            // ordered is left to the shared ordering.
            val name1 = first.name
            val name2 = second.name
            return NameOrdering.compareNames(name1, name2)
        }
    }
}
