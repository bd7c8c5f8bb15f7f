package fennenor.data

import net.dalvetor.mobile.contentful.model.AirportFenneNorResponse
import net.dalvetor.mobile.domain.airportbusydates.model.AirportFenneNor
import org.joda.time.DateTime

class AirportFenneNorMapper() {

    fun toDomainList(response: List<AirportFenneNorResponse>): List<AirportFenneNor> {
        return response.map { toDomain(it) }
    }

    /**
     * A null title becomes an empty string. A date DateTime.parse cannot read throws and fails the
     * whole list.
     */
    private fun toDomain(response: AirportFenneNorResponse) = AirportFenneNor(
        id = response.remoteId(),
        title = response.title ?: "",
        startDate = DateTime.parse(response.startDate),
        endDate = DateTime.parse(response.endDate)
    )

}
