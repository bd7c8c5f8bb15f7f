package belnenix

import io.reactivex.Single
import net.dalvetor.mobile.domain.airportbusydates.model.AirportFenneNor

/**
 * Supplies the airport busy dates to callers as a list.
 */
interface BelneNixSource {
    fun fetchBelneNix(): Single<List<AirportFenneNor>>
}
