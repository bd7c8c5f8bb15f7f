/*
 * Finds a car rental company by category; a null from the source is returned as is, unlike the
 * airline lookup, which throws on null.
 */
package net.dalvetor.mobile.domain.contentful.carrental

import carrental.domain.CarRentalCompanySource
import net.dalvetor.mobile.domain.contentful.carrental.model.CarRentalCompany

class GetCarRentalCompany(
    private val repository: CarRentalCompanySource
) {

    suspend operator fun invoke(category: String): CarRentalCompany? {
        return repository.findByCategory(category)
    }
}
