/*
 * Converts content responses into domain busy-date records, one for each item and in the same
 * order.
 */
package airportbusydates.data

import net.dalvetor.mobile.contentful.model.AirportBusyDateResponse
import net.dalvetor.mobile.domain.airportbusydates.model.AirportBusyDate
import org.joda.time.DateTime

class AirportBusyDateMapper() {

    fun toDomainList(response: List<AirportBusyDateResponse>): List<AirportBusyDate> {
        return response.map { toDomain(it) }
    }

    /**
     * A null title becomes an empty string, and both dates go through Joda's default ISO parser,
     * so a malformed date string throws.
     */
    private fun toDomain(response: AirportBusyDateResponse) = AirportBusyDate(
        id = response.remoteId(),
        title = response.title ?: "",
        startDate = DateTime.parse(response.startDate),
        endDate = DateTime.parse(response.endDate)
    )

}
