/*
 * Turns a Flight plus an optional security waiting time into a flight card model. Airport,
 * terminal, gate, belt, airline and track values are wrapped as raw strings, while title,
 * subtitle, times and waiting time come from the text provider. Arrivals and departures swap which
 * airport comes first, and times are shown in EasternTime.zone.
 */
package net.dalvetor.mobile.presentation.dashboard

import com.syvato.dap.shared.flights.domain.model.Flight
import com.jalsanix.utility.utils.android.locale.model.StringUIModel
import net.dalvetor.mobile.domain.waittime.model.WaitingTime
import net.dalvetor.mobile.presentation.dashboard.model.FlightCardUIModel
import org.joda.time.DateTime
import app.time.EasternTime

internal class FlightCardUIModelMapper(
    private val textProvider: FlightTextProvider,
) {

    internal fun map(model: Flight, waitingTime: WaitingTime?): FlightCardUIModel {
        // An arrival shows its first via airport, else its departure airport, first and the base
        // airport second; a departure shows the base airport first and then its first via airport,
        // else its arrival airport. For example, an arrival via [X, Y] from Z shows X then the
        // base airport.
        val primaryAirport =
            if (model.isArrival) model.viaAirports.firstOrNull() ?: model.departureAirport else model.baseAirport
        val secondaryAirport =
            if (model.isArrival) model.baseAirport else model.viaAirports.firstOrNull() ?: model.arrivalAirport
        val flightCode = model.flightId
        val title = with(textProvider) {
            formatFlightTitle(model)
        }
        val subtitle = with(textProvider) {
            formatFlightSubtitle(model)
        }
        val status = model.originalStatus
        // A missing code becomes an empty string rather than null, while names are used as given.
        val primaryAirportCode = StringUIModel.Raw(primaryAirport.code ?: "")
        val primaryAirportName = StringUIModel.Raw(primaryAirport.name)
        val secondaryAirportCode = StringUIModel.Raw(secondaryAirport.code ?: "")
        val secondaryAirportName = StringUIModel.Raw(secondaryAirport.name)
        val primaryTime = with(textProvider) {
            formatTime(DateTime(model.bestKnownDateTime.toEpochMilliseconds(), EasternTime.zone))
        }
        // The scheduled time is only shown when it differs from the best known time
        val secondaryTime = model.scheduledDateTime.takeIf {
            (it - model.bestKnownDateTime).inWholeMinutes != 0L
        }
            ?.let {
                // This is reached only when the gap is at least one whole minute either way.
                // inWholeMinutes truncates, so a best known time of 10:00:40 against a scheduled
                // 10:00 gives 0 and no old time.
                with(textProvider) {
                    formatTime(DateTime(it.toEpochMilliseconds(), EasternTime.zone))
                }
            }
        val terminal = model.terminal?.let { StringUIModel.Raw(it) }
        val gate = model.gate?.let { StringUIModel.Raw(it) }
        // An empty belt list gives null, not an empty string; ["3", "4"] becomes "3, 4".
        val baggageBelt =
            model.baggageBelt.takeIf { it.isNotEmpty() }?.joinToString()?.let { StringUIModel.Raw(it) }
        val trackNumber = StringUIModel.Raw(model.trackNumber)
        val airlineLogoUrl = model.airline.squareLogoUrl
        val airlineName = model.airline.name?.let { StringUIModel.Raw(it) }
        // This is null when no waiting time was passed in, and the provider may also return null
        // for one it gets.
        val waitingTimeText = with(textProvider) {
            waitingTime?.let { formatWaitingTime(it) }
        }
        val showEstimatedTimes = !model.isArrival
        // Cancellation is read from status, while the card's status field carries originalStatus.
        val cancelled = model.status == Flight.Status.Cancelled

        return FlightCardUIModel(
            id = flightCode,
            header = title,
            statusText = subtitle,
            status = status,
            origin = primaryAirportName,
            originIata = primaryAirportCode,
            destination = secondaryAirportName,
            destinationIata = secondaryAirportCode,
            currentTime = primaryTime,
            oldTime = secondaryTime,
            terminal = terminal,
            gate = gate,
            bagClaim = baggageBelt,
            flightNumber = trackNumber,
            airlineImage = airlineLogoUrl,
            airline = airlineName,
            securityWaitTime = waitingTimeText,
            isDeparture = showEstimatedTimes,
            isCancelled = cancelled
        )
    }
}
