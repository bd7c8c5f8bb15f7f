package app.flight

import androidx.annotation.Keep
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One stored flight row of the `flight` table; the columns in the order FlightDaoImpl binds them.
 */
@Keep
@Entity(tableName = "flight")
data class FlightEntity(
    @PrimaryKey val id: String,
    val scheduledDate: String,
    val arrival: Boolean,
    val operatingAirlineFlightNumber: String,
    val operatingAirlineTrackNumber: String,
    val operatingAirlineSuffix: String?,
    val iataOperatingAirline: String,
    val icaoOperatingAirline: String,
    val baseAirport: String,
    val departureAirport: String,
    val arrivalAirport: String,
    val divertedAirport: String?,
    val terminal: String?,
    val previousTerminal: String?,
    val gate: String?,
    val previousGate: String?,
    val parkingStand: String?,
    val baggageHall: String?,
    val baggageBelt: List<String>,
    val previousBaggageBelt: List<String>,
    val transferPoints: List<String>,
    val status: String,
    val originalStatus: String?,
    val isDelayed: Boolean,
    val isDeleted: Boolean,
    val aircraftRegistration: String?,
    val isVisible: Boolean,
    val scheduledTimestamp: Long,
    val estimatedTimestamp: Long?,
    val actualTimestamp: Long?,
    val bestKnownTimestamp: Long,
    val boardingTimestamp: Long?,
    val gateClosingTimestamp: Long?,
    val gateOpenTimestamp: Long?,
    val onBeltTimestamp: Long?,
    val lastUpdatedTimestamp: Long,
    val iataOperatingAirlineFlightNumber: String,
    val icaoOperatingAirlineFlightNumber: String,
    val databaseCreatedTimestamp: Long,
    val databaseLastUpdatedTimestamp: Long,
)
