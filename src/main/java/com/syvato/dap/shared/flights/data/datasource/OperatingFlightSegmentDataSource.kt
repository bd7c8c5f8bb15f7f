/*
 * Implements the same flight contract over OperatingFlightSegmentService, fetching a day's
 * operating flight segments. It mirrors FlightsDataSource step for step but converts results with
 * FlightResponseMapper.flightsToBundles. A 404 client error yields an empty list, and other client
 * errors propagate. Single-flight lookup has no error handling.
 */
package com.syvato.dap.shared.flights.data.datasource

import com.syvato.dap.shared.flights.data.datasource.service.OperatingFlightSegmentService
import model.FlightDay
import io.ktor.client.plugins.ClientRequestException
import io.ktor.http.HttpStatusCode
import kotlin.collections.emptyList
import kotlin.time.Clock
import kotlin.time.Instant
import app.flights.FlightDayMapper
import app.flights.FlightResponseMapper
import app.flight.FlightDataModel

class OperatingFlightSegmentDataSource(
    private val flightsService: OperatingFlightSegmentService,
    private val flightMapper: FlightResponseMapper,
    private val clock: Clock,
    private val dateMapper: FlightDayMapper,
) : FlightDataSource {
    override suspend fun getFlights(
        flightDay: FlightDay,
        lastUpdatedTimestamp: Instant?,
        baseAirport: String?,
    ): List<FlightDataModel> {
        return try {
            // With lastUpdatedTimestamp at epoch 500 and the clock at 800, the segment filter is
            // "500..800"; a null timestamp leaves the filter null.
            flightMapper.flightsToBundles(
                flightsService.getOperatingFlightSegments(
                    scheduledTimestamp = dateMapper.formatFlightDay(flightDay),
                    // Range "<last update>..<now>" in epoch seconds
                    lastUpdatedTimestamp = lastUpdatedTimestamp?.let {
                        "${it.epochSeconds}..${clock.now().epochSeconds}"
                    },
                    baseAirport = baseAirport,
                ).flights,
            )
        } catch (e: ClientRequestException) {
            // Only this status code is treated as "no flights"
            if (e.response.status.value != HttpStatusCode.NotFound.value) {
                // Rethrowing keeps client errors other than 404, such as 400 or 401, visible to
                // callers instead of looking like an empty day.
                throw e
            }

            emptyList()
        }
    }

    override suspend fun getFlight(flightId: String?): FlightDataModel? {
        return flightMapper.toBundle(
            flightsService.getFlight(flightId).flight,
        )
    }
}
