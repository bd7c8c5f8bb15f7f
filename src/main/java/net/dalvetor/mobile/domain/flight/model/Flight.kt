package net.dalvetor.mobile.domain.flight.model

import ke.DateTimeDelegate
import java.io.Serializable
import org.joda.time.DateTime

/**
 * Most text fields start as "" but are nullable, so readers must handle both null and empty.
 */
class Flight : Serializable {
  var id: String? = ""
  var iataMainPrefix: String? = ""
  var icaoMainPrefix: String? = ""
  var mainAirlineName: String? = ""
  var mainFlightNumber: String? = ""
  var mainSuffix: String? = ""

  /**
   * The IATA flight number with the prefix
   */
  var iataMainFlightNumber: String? = ""

  /**
   * The ICAO flight number with the prefix
   */
  var icaoMainFlightNumber: String? = ""

  var iataSharedPrefix: String? = ""
  var icaoSharedPrefix: String? = ""
  var sharedAirlineName: String? = ""
  var sharedFlightNumber: String? = ""
  var sharedSuffix: String? = ""

  var iataSharedFlightNumber: String? = ""
  var icaoSharedFlightNumber: String? = ""

  /**
   * The general status
   */
  var status: String? = null

  /**
   * Scheduled arrival/departure timestamp of the flight
   */
  var scheduledTimestamp: Long? = null

  /**
   * Carried forward arrival/departure time regardless if it changed
   */
  var lastKnownTimestamp: Long? = null

  /**
   * lastKnownTimestamp wins whenever it is non-null. This is null only when both timestamps are
   * null.
   */
  val bestAvailableTimestamp: Long?
    get() = if (lastKnownTimestamp == null) {
      scheduledTimestamp
    } else {
      lastKnownTimestamp
    }

  val bestAvailableDateTime: DateTime?
    get() {
      val value by DateTimeDelegate { bestAvailableTimestamp }
      return value
    }

  val lastKnownDateTime: DateTime?
    get() {
      val value by DateTimeDelegate { lastKnownTimestamp }
      return value
    }

  val scheduledDateTime: DateTime?
    get() {
      val value by DateTimeDelegate { scheduledTimestamp }
      return value
    }

  /**
   * Computed once, on first access. Later changes to scheduledTimestamp are not reflected here.
   */
  val scheduledDateOnly: DateTime? by lazy {
    // Midnight at the start of the scheduled day, in that DateTime's own zone.
    scheduledDateTime?.withMillisOfDay(0)
  }

  /**
   * The physical location where the user is supposed to be
   */
  var gate: String? = null

  /**
   * The physical location of the airport where you must pick up your bags
   */
  var baggageBelt: String? = null

  /**
   * The raw destination airport where the flight is supposed to depart from or go to
   */
  var destinationAirport: String? = ""

  /**
   * The raw origin (or departure) airport
   */
  var originAirport: String? = ""

  /**
   * The step airport
   */
  var stepAirport: String? = ""

  /**
   * The name of the city that corresponds to destinationAirport
   */
  var destinationCityName: String? = ""

  /**
   * The name of the city that corresponds to originAirport
   */
  var originCityName: String? = ""

  /**
   * The name of the city that corresponds to stepAirport
   */
  var stepCityName: String? = ""

  /**
   * The route step of the airport
   */
  var routeStep: Int? = 0

  /**
   * The terminal where the flight leaves from or arrives at
   */
  var terminal: String? = null

  /**
   * Whether the flight is arriving
   */
  var arrival: Boolean? = false

  /**
   * Only a flight with arrival set to false gets a weather airport. For arrivals and for a null
   * arrival this is null.
   */
  val weatherAirport: String?
    get() = if (arrival == false) {
      destinationAirport
    } else null

  /**
   * Strips the suffix only when the number ends with it. For example, "123A" with suffix "A" gives
   * "123". A null suffix leaves the number unchanged, and a null number gives null.
   */
  val sharedPrefix: String?
    get() = sharedFlightNumber?.removeSuffix(sharedSuffix ?: "")

  companion object {
    /**
     * Represents a status report when the user is boarding the plane.
     */
    const val BOARDING = "BD"

    /**
     * Represents a status report when call for departure has been made.
     */
    const val LASTCALL = "LC"

    /**
     * Represents a status report when the flight is departing.
     */
    const val DEPARTED = "DP"

    /**
     * Represents a status report when the flight has arrived.
     */
    const val ARRIVED = "AR"

    /**
     * Represents a status report when the flight has landed.
     */
    const val LANDED = "LD"

    /**
     * Represents a status report when the flight has been delayed
     */
    const val DELAYED = "DL"

    /**
     * Represents a status report when an "expected" flight time has changed
     */
    const val NEWTIME = "NT"

    /**
     * Represents a status report for flights that are going out-as-planned.
     */
    const val ONTIME = "ON"

    /**
     * Represents a status report when the flight is cancelled.
     */
    const val CANCELLED = "CX"

    /**
     * The IATA code of Orlando International Airport.
     */
    const val MCO_IATA = "MCO"
  }
}
