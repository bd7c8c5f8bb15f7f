package carrental.domain

import net.dalvetor.mobile.domain.contentful.carrental.model.CarRentalCompany

/**
 * The car rental companies of the content store.
 */
interface CarRentalCompanySource {
    suspend fun findByCategory(category: String): CarRentalCompany?
    suspend fun findAll(): List<CarRentalCompany>
}
