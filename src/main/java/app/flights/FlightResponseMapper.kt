package app.flights

import app.flight.FlightDataModel
import app.flight.FlightEntity
import dapmodel.DapAirline
import dapmodel.Airport
import app.flights.model.CheckIn
import app.flights.model.CodeShare
import app.flights.response.FlightInfo
import app.flights.response.FlightResponse
import app.flights.response.OperatingSegmentFlightResponse
import app.flights.response.PortResponse
import logging.Logger
import com.syvato.dap.shared.flights.domain.model.Flight
import kotlin.time.Clock
import kotlin.time.Instant

class FlightResponseMapper(
    private val flightStatusMapper: FlightStatusMapper,
    private val codeShareMapper: CodeShareMapper,
    private val checkInMapper: FlightCheckInMapper,
    private val viaAirportMapper: AirportMapper,
    private val clock: Clock,
) {
    /**
     * Both bundle paths use this to copy FlightInfo fields into a FlightEntity. Baggage belts
     * differ by subtype. A FlightResponse passes its lists through as they are. An
     * OperatingSegmentFlightResponse has a null list replaced by an empty one. Any other
     * FlightInfo implementation throws IllegalStateException. Transfer points are likewise
     * defaulted to an empty list when null.
     */
    private fun FlightInfo.toFlightResponse(): FlightEntity {
        // Both bookkeeping timestamps share the same instant
        val now = clock.now().epochSeconds
        return FlightEntity(
            id = id,
            scheduledDate = scheduledDate,
            arrival = arrival,
            operatingAirlineFlightNumber = operatingAirlineFlightNumber,
            operatingAirlineTrackNumber = operatingAirlineTrackNumber,
            operatingAirlineSuffix = operatingAirlineSuffix,
            iataOperatingAirline = iataOperatingAirline,
            icaoOperatingAirline = icaoOperatingAirline,
            baseAirport = baseAirport,
            departureAirport = departureAirport,
            arrivalAirport = arrivalAirport,
            divertedAirport = divertedAirport,
            terminal = terminal,
            gate = gate,
            previousTerminal = previousTerminal,
            previousGate = previousGate,
            parkingStand = parkingStand,
            baggageHall = baggageHall,
            baggageBelt = when (this) {
                is FlightResponse -> baggageBelt
                is OperatingSegmentFlightResponse -> baggageBelt ?: emptyList()
                else -> throw IllegalStateException("Unknown flight type")
            },
            previousBaggageBelt = when (this) {
                is FlightResponse -> previousBaggageBelt
                is OperatingSegmentFlightResponse -> previousBaggageBelt ?: emptyList()
                else -> throw IllegalStateException("Unknown flight type")
            },
            transferPoints = transferPoint ?: emptyList(),
            status = status,
            originalStatus = originalStatus,
            isDelayed = isDelayed,
            isDeleted = isDeleted,
            aircraftRegistration = aircraftRegistration,
            isVisible = isVisible,
            scheduledTimestamp = scheduledTimestamp,
            estimatedTimestamp = estimatedTimestamp,
            actualTimestamp = actualTimestamp,
            bestKnownTimestamp = bestKnownTimestamp,
            boardingTimestamp = boardingTimestamp,
            gateClosingTimestamp = gateClosingTimestamp,
            gateOpenTimestamp = gateOpenTimestamp,
            onBeltTimestamp = onBeltTimestamp,
            lastUpdatedTimestamp = lastUpdatedTimestamp,
            iataOperatingAirlineFlightNumber = iataOperatingAirlineFlightNumber,
            icaoOperatingAirlineFlightNumber = icaoOperatingAirlineFlightNumber,
            databaseCreatedTimestamp = now,
            databaseLastUpdatedTimestamp = now,
        )
    }

    /**
     * A port counts as a via airport only when its code differs from both the departure and the
     * arrival airport; for ports AMS, LHR, JFK on an AMS to JFK segment, only LHR is kept.
     */
    private fun OperatingSegmentFlightResponse.isIntermediatePort(port: PortResponse) =
        port.airportCode != arrivalAirport && port.airportCode != departureAirport

    /**
     * Epoch-second fields become Instant values, and the nullable on-belt time stays null rather
     * than getting a default. The status string is parsed through FlightStatusMapper, while
     * originalStatus is copied unparsed. The entity's estimated, actual, boarding and gate
     * timestamps are not passed into Flight here.
     */
    private fun toDomainFlight(
        flightResponse: FlightEntity,
        isBookmarked: Boolean,
        baseAirport: Airport,
        departureAirport: Airport,
        arrivalAirport: Airport,
        divertedAirport: Airport?,
        airline: DapAirline,
        codeShares: List<CodeShare>,
        viaAirports: List<Airport>,
        checkIns: List<CheckIn>,
    ): Flight =
        Flight(
            flightId = flightResponse.id,
            trackNumber = flightResponse.operatingAirlineTrackNumber,
            flightNumber = flightResponse.operatingAirlineFlightNumber,
            operatingAirlineSuffix = flightResponse.operatingAirlineSuffix,
            scheduledDateTime = Instant.fromEpochSeconds(flightResponse.scheduledTimestamp),
            bestKnownDateTime = Instant.fromEpochSeconds(flightResponse.bestKnownTimestamp),
            status = flightStatusMapper.parseStatus(flightResponse.status),
            originalStatus = flightResponse.originalStatus,
            previousTerminal = flightResponse.previousTerminal,
            gate = flightResponse.gate,
            previousGate = flightResponse.previousGate,
            isArrival = flightResponse.arrival,
            beltDateTime = flightResponse.onBeltTimestamp?.let { Instant.fromEpochSeconds(it) },
            airline = airline,
            baggageHall = flightResponse.baggageHall,
            baggageBelt = flightResponse.baggageBelt,
            previousBaggageBelt = flightResponse.previousBaggageBelt,
            transferPoints = flightResponse.transferPoints,
            checkIns = checkIns,
            isDelayed = flightResponse.isDelayed,
            isDeleted = flightResponse.isDeleted,
            isVisible = flightResponse.isVisible,
            baseAirport = baseAirport,
            departureAirport = departureAirport,
            arrivalAirport = arrivalAirport,
            divertedAirport = divertedAirport,
            codeShares = codeShares,
            viaAirports = viaAirports,
            terminal = flightResponse.terminal,
            parkingStand = flightResponse.parkingStand,
            lastUpdatedTimestamp = Instant.fromEpochSeconds(flightResponse.lastUpdatedTimestamp),
            isBookmarked = isBookmarked,
        )

    /**
     * Builds one Flight per bundle in input order, skipping bundles whose required references
     * don't resolve; bookmarkedFlightIds only decides each flight's isBookmarked flag.
     */
    fun mapFlightResponses(
        flightResponses: List<FlightDataModel>,
        bookmarkedFlightIds: List<String>,
        airports: List<Airport>,
        airlines: List<DapAirline>,
    ): List<Flight> {
        // associateBy keeps the last item for a repeated key, so a duplicated airline iata or
        // airport code resolves to whichever entry came later in the list.
        val airlinesMap: Map<String, DapAirline> = airlines.associateBy { it.iata }
        val airportsMap: Map<String, Airport> = airports.associateBy { it.code }

        return flightResponses.mapNotNull { flightData ->
            val flightResponse = flightData.flight

            // The required checks run in a fixed order (base, departure, arrival, then airline),
            // and only the first missing one is logged before the flight is skipped.
            val baseAirport: Airport? = airportsMap[flightResponse.baseAirport]

            if (baseAirport == null) {
                Logger.log("Base Airport \"${flightResponse.baseAirport}\" not found for flight ${flightResponse.operatingAirlineFlightNumber}")
                return@mapNotNull null
            }

            val departureAirport = airportsMap[flightResponse.departureAirport]

            if (departureAirport == null) {
                Logger.log("Departure airport \"${flightResponse.departureAirport}\" not found for flight ${flightResponse.operatingAirlineFlightNumber}")
                return@mapNotNull null
            }

            val arrivalAirport = airportsMap[flightResponse.arrivalAirport]

            if (arrivalAirport == null) {
                Logger.log("Arrival airport \"${flightResponse.arrivalAirport}\" not found for flight ${flightResponse.operatingAirlineFlightNumber}")
                return@mapNotNull null
            }

            val airline: DapAirline? = airlinesMap[flightResponse.iataOperatingAirline]

            if (airline == null) {
                Logger.log("Airline \"${flightResponse.iataOperatingAirline}\" not found for flight ${flightResponse.operatingAirlineFlightNumber}")
                return@mapNotNull null
            }

            // Unlike the four lookups above, a diverted airport that isn't found just becomes null
            // and the flight is kept.
            val divertedAirport = airportsMap[flightResponse.divertedAirport]

            // Via rows are ordered by sequencePosition before lookup, e.g. positions 2 LHR and 1
            // CDG give [CDG, LHR]; codes missing from airportsMap are dropped silently, so the
            // result can be shorter than the stored rows.
            val viaAirports =
                flightData.viaAirports
                    .sortedWith(compareBy { it.sequencePosition })
                    .mapNotNull { viaAirport -> airportsMap.get(viaAirport.airportIata) }

            // Resolving code-share airlines against the map is left to CodeShareMapper.
            val codeShares =
                codeShareMapper.mapCodeShares(flightData.codeShares, airlinesMap)

            val checkIns =
                flightData.checkIns.map { checkIn -> checkInMapper.toDomain(checkIn) }

            toDomainFlight(
                flightResponse = flightResponse,
                isBookmarked = flightResponse.id in bookmarkedFlightIds,
                baseAirport = baseAirport,
                departureAirport = departureAirport,
                arrivalAirport = arrivalAirport,
                divertedAirport = divertedAirport,
                airline = airline,
                codeShares = codeShares,
                viaAirports = viaAirports,
                checkIns = checkIns,
            )
        }
    }

    /**
     * Bundles multi-segment responses. There is one code-share entity per codeShareFlights entry,
     * and check-ins default to empty when null. Via airports are the ports that remain once both
     * endpoints are removed. Each child row is keyed by the flight's id.
     */
    fun flightsToBundles(flights: List<OperatingSegmentFlightResponse>): List<FlightDataModel> =
        flights.map { flight ->
            val flightResponse = flight.toFlightResponse()

            val codeShares = flight.codeShareFlights.map { codeShare -> codeShareMapper.codeShareToEntity(codeShare, flight.id) }

            val checkIns = flight.checkIns?.map { checkIn -> checkInMapper.toEntity(checkIn, flight.id) } ?: emptyList()

            val viaAirports =
                flight.ports
                    .filter { port -> flight.isIntermediatePort(port) }
                    .map { intermediatePort -> viaAirportMapper.fromPort(intermediatePort, flight.id) }

            FlightDataModel(
                flight = flightResponse,
                codeShares = codeShares,
                viaAirports = viaAirports,
                checkIns = checkIns,
            )
        }

    fun directFlightsToBundles(flights: List<FlightResponse>): List<FlightDataModel> =
        flights.map { flight ->
            toBundle(flight)
        }

    /**
     * Direct flights carry their code share and via airport as fields on the response itself, so
     * this bundle always holds exactly one code-share row and one via-airport row built from those
     * fields.
     */
    fun toBundle(flight: FlightResponse): FlightDataModel {
        val flightResponse = flight.toFlightResponse()

        val codeShares = listOf(codeShareMapper.flightToEntity(flight))

        // A null check-in list is stored as empty rather than null.
        val checkIns =
            flight.checkIn?.map { checkIn ->
                checkInMapper.toEntity(checkIn, flight.id)
            } ?: emptyList()

        val viaAirports = listOf(viaAirportMapper.fromFlight(flight))

        return FlightDataModel(
            flight = flightResponse,
            codeShares = codeShares,
            viaAirports = viaAirports,
            checkIns = checkIns,
        )
    }
}
