/*
 * Supplies the busy dates as a Single emitting the whole list.
 */
package airportbusydates

import io.reactivex.Single
import net.dalvetor.mobile.domain.airportbusydates.model.AirportBusyDate

interface BusyDatesSource {
    fun fetchBusyDates(): Single<List<AirportBusyDate>>
}
