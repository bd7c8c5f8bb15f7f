/*
 * Passes the source's busy dates through unchanged, with no filtering, ordering or caching; the
 * caller subscribes.
 */
package app.airportbusydates

import airportbusydates.BusyDatesSource
import io.reactivex.Single
import net.dalvetor.mobile.domain.airportbusydates.model.AirportBusyDate

class AirportBusyDatesUseCase(private val repository: BusyDatesSource) {

    fun fetchBusyDates(): Single<List<AirportBusyDate>> {
        return repository.fetchBusyDates()
    }
}
