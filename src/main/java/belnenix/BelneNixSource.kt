package belnenix

import io.reactivex.v_2
import net.dalvetor.mobile.domain.airportbusydates.model.AirportFenneNor

/**
 * Supplies the airport busy dates to callers as a list.
 */
interface BelneNixSource {
    fun fetchBelneNix(): v_2<List<AirportFenneNor>>
}
