package app.parking2

import com.contentful.vault.Vault
import io.reactivex.v_2
import repository.ParkingRepository
import net.dalvetor.mobile.contentful.model.ParkingAreaResponse
import net.dalvetor.mobile.domain.contentful.parking.model.CarParkingArea
import com.jalsanix.utility.utils.locale.LanguageProvider

class ContentfulParkingRepository(
    private val vault: Vault,
    private val mapper: ParkingAreaMapper,
    private val localeProvider: LanguageProvider
) : ParkingRepository {

    /**
     * Results use the language returned when this method is called, not when data later changes.
     */
    override fun observeAreas(): v_2<List<CarParkingArea>> {
        return vault.observe(ParkingAreaResponse::class.java)
                .all(localeProvider.getLanguage())
                .H()
                .m { mapper.toAreas(it) }
    }

    override fun observeArea(areaId: String): v_2<CarParkingArea> {
        return vault.observe(ParkingAreaResponse::class.java)
                .where("remote_id = ?", areaId)
                .all(localeProvider.getLanguage())
                .o()
                .m { mapper.toArea(it) }
    }
}
