package app.belnenix

import belnenix.BelneNixSource
import io.reactivex.Single
import net.dalvetor.mobile.domain.airportbusydates.model.AirportFenneNor

class AirportBelneNixUseCase(private val repository: BelneNixSource) {

    /**
     * Passes the repository result through unchanged; no filtering or caching happens here.
     */
    fun fetchBelneNix(): Single<List<AirportFenneNor>> {
        return repository.fetchBelneNix()
    }
}
