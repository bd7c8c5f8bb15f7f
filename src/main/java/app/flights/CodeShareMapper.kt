/*
 * Converts code-share data between network responses, stored entities and domain objects. Entities
 * are built either from a separate code-share response plus a flight id from the caller, or from
 * the code-share fields carried directly on a flight response. mapCodeShares then resolves each
 * stored entity's IATA airline code against an airline map the caller builds, so that map must
 * already be filled before the call.
 */
package app.flights

import app.flight.CodeShareEntity
import dapmodel.DapAirline
import app.flights.model.CodeShare
import app.flights.response.CodeShareResponse
import app.flights.response.FlightResponse
import logging.Logger

class CodeShareMapper {

    /**
     * The owning flight id is passed in by the caller and is not read from the response.
     */
    fun codeShareToEntity(
        codeShare: CodeShareResponse,
        flightId: String,
    ) = CodeShareEntity(
        flightId = flightId,
        codeShareFlightNumber = codeShare.codeShareFlightNumber,
        codeShareAirlineTrackNumber = codeShare.codeShareAirlineTrackNumber,
        iataCodeShareAirline = codeShare.iataCodeShareAirline,
        icaoCodeShareAirline = codeShare.icaoCodeShareAirline,
        iataCodeShareFlightNumber = codeShare.iataCodeShareFlightNumber,
        icaoCodeShareFlightNumber = codeShare.icaoCodeShareFlightNumber
    )

    /**
     * Uses the flight's own id, so the entity stores the code share attached to that flight.
     */
    fun flightToEntity(
        flight: FlightResponse,
    ) = CodeShareEntity(
        flightId = flight.id,
        codeShareFlightNumber = flight.codeShareFlightNumber,
        codeShareAirlineTrackNumber = flight.codeShareAirlineTrackNumber,
        iataCodeShareAirline = flight.iataCodeShareAirline,
        icaoCodeShareAirline = flight.icaoCodeShareAirline,
        iataCodeShareFlightNumber = flight.iataCodeShareFlightNumber,
        icaoCodeShareFlightNumber = flight.icaoCodeShareFlightNumber
    )

    fun mapCodeShares(
        entities: List<CodeShareEntity>,
        iataAirlines: Map<String, DapAirline>,
    ): List<CodeShare> {
        // Example: with entities coded "LH" and "XX" and a map that holds only "LH", one CodeShare
        // is returned and the "XX" entity is logged and dropped.
        return entities.mapNotNull { entity ->
            entity.let {
                iataAirlines[it.iataCodeShareAirline]?.let { it1 ->
                    CodeShare(
                        codeShareFlightNumber = it.codeShareFlightNumber,
                        airline = it1
                    )
                }
            } ?: run {
                Logger.e("Failed to map code share because airline could not be found. $entity")
                // Returning null makes mapNotNull drop this entity, so the result can be shorter
                // than the input.
                null
            }
        }
    }
}
