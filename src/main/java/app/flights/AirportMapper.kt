/*
 * Turns either a flight response's single via fields, or one port plus a flight id supplied by the
 * caller, into a ViaAirportEntity row.
 */
package app.flights

import app.flight.ViaAirportEntity
import app.flights.response.FlightResponse
import app.flights.response.PortResponse

class AirportMapper {
    fun fromFlight(flight: FlightResponse) =
        ViaAirportEntity(
            flightId = flight.id,
            airportIata = flight.viaAirport,
            sequencePosition = flight.viaSequencePosition,
        )

    /**
     * PortResponse carries no flight id, so the caller passes it in.
     */
    fun fromPort(
        port: PortResponse,
        flightId: String,
    ) = ViaAirportEntity(
        flightId = flightId,
        airportIata = port.airportCode,
        sequencePosition = port.sequencePosition,
    )
}
