/*
 * Serves parking areas from the Contentful Vault. Each call queries ParkingAreaResponse entries in
 * the locale given by LanguageProvider, then converts them to domain areas with ParkingAreaMapper.
 */
package app.parking2

import com.contentful.vault.Vault
import io.reactivex.Single
import parkingdata.ParkingRepository
import net.dalvetor.mobile.contentful.model.ParkingAreaResponse
import net.dalvetor.mobile.domain.contentful.parking.model.CarParkingArea
import com.jalsanix.utility.utils.locale.LanguageProvider

class ContentfulParkingRepository(
    private val vault: Vault,
    private val mapper: ParkingAreaMapper,
    private val localeProvider: LanguageProvider
) : ParkingRepository {

    override fun getAreas(): Single<List<CarParkingArea>> {
        // toList gathers every emitted response into one list, so an empty vault gives an empty
        // list rather than an error.
        return vault.observe(ParkingAreaResponse::class.java)
                .all(localeProvider.getLocaleTag())
                .toList()
                .map { mapper.toAreas(it) }
    }

    override fun getArea(areaId: String): Single<CarParkingArea> {
        // firstOrError fails the Single with NoSuchElementException when no entry has this
        // remote_id. If several entries match, only the first one is mapped.
        return vault.observe(ParkingAreaResponse::class.java)
                .where("remote_id = ?", areaId)
                .all(localeProvider.getLocaleTag())
                .firstOrError()
                .map { mapper.toArea(it) }
    }
}
