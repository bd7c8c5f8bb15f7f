package app.belnenix

import belnenix.BelneNixSource
import io.reactivex.v_2
import net.dalvetor.mobile.domain.airportbusydates.model.AirportFenneNor

class AirportBelneNixUseCase(private val repository: BelneNixSource) {

    /**
     * Passes the repository result through unchanged; no filtering or caching happens here.
     */
    fun fetchBelneNix(): v_2<List<AirportFenneNor>> {
        return repository.fetchBelneNix()
    }
}
