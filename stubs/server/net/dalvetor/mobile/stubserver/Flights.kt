// Part of the local server (stands for the app's servers): the flights of stubs/data/flights.json, dated from the
// day the server starts, in the shapes of the DAP API and of the app's own REST API.
package net.dalvetor.mobile.stubserver

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.time.LocalDateTime
import java.time.LocalTime

internal class Flights(private val server: LocalServer) {

    private val root = LocalServer.json("flights.json")
    val baseAirport: String = root["baseAirport"].asString
    private val airlines = root.getAsJsonObject("airlines")
    private val cities = root.getAsJsonObject("airports")

    /** Seen as last changed ten minutes before the server started. */
    private val lastUpdated = server.now.epochSecond - 600

    inner class Flight(val data: JsonObject) {
        val id: String = data["id"].asString
        val day = server.today.plusDays(data["day"].asLong)
        val scheduled: Long = LocalDateTime.of(day, LocalTime.parse(data["time"].asString)).atZone(server.zone).toEpochSecond()
        val delayMinutes = data["delay"]?.asLong ?: 0
        val bestKnown = scheduled + delayMinutes * 60
        val status: String = data["status"].asString
        val arrival = data["arrival"].asBoolean
        val airline: String = data["airline"].asString
        val icao: String = airlines.getAsJsonObject(airline)["icao"].asString
        val number: String = data["number"].asString
        val other: String = data["other"].asString
        val via: String? = data["via"]?.asString
        val departure = if (arrival) other else baseAirport
        val destination = if (arrival) baseAirport else other
        val lastUpdatedTimestamp = lastUpdated
        fun text(key: String): String? = data[key]?.asString
    }

    val all: List<Flight> = root.getAsJsonArray("flights").map { Flight(it.asJsonObject) }

    fun byId(id: String) = all.firstOrNull { it.id == id }

    /** A flight as the DAP API's `FlightResponse`. */
    fun dap(f: Flight) = JsonObject().apply {
        val codeShare = f.text("codeShare")
        val shareAirline = codeShare?.take(2)
        val shareIcao = shareAirline?.let { airlines.getAsJsonObject(it)?.get("icao")?.asString }
        addProperty("id", f.id)
        addProperty("scheduledDate", f.day.toString())
        addProperty("arrival", f.arrival)
        addProperty("codeShareFlightNumber", codeShare ?: "")
        addProperty("codeShareAirlineTrackNumber", codeShare?.drop(2) ?: "")
        addProperty("iataCodeShareAirline", shareAirline ?: "")
        addProperty("icaoCodeShareAirline", shareIcao ?: "")
        addProperty("iataCodeShareFlightNumber", codeShare ?: "")
        addProperty("icaoCodeShareFlightNumber", if (codeShare == null) "" else shareIcao + codeShare.drop(2))
        addProperty("operatingAirlineFlightNumber", f.airline + f.number)
        addProperty("operatingAirlineTrackNumber", f.number)
        addProperty("iataOperatingAirline", f.airline)
        addProperty("icaoOperatingAirline", f.icao)
        addProperty("iataOperatingAirlineFlightNumber", f.airline + f.number)
        addProperty("icaoOperatingAirlineFlightNumber", f.icao + f.number)
        addProperty("baseAirport", baseAirport)
        addProperty("departureAirport", f.departure)
        addProperty("arrivalAirport", f.destination)
        addProperty("viaAirport", f.via ?: f.other)
        addProperty("viaSequencePosition", if (f.via == null) 0 else 1)
        addProperty("terminal", f.text("terminal"))
        addProperty("gate", f.text("gate"))
        addProperty("status", f.status)
        addProperty("originalStatus", statusCode(f))
        addProperty("isDelayed", f.delayMinutes > 0)
        addProperty("isDeleted", false)
        addProperty("isVisible", true)
        addProperty("scheduledTimestamp", f.scheduled)
        addProperty("estimatedTimestamp", f.bestKnown)
        addProperty("actualTimestamp", if (f.status in DONE) f.bestKnown else null)
        addProperty("bestKnownTimestamp", f.bestKnown)
        addProperty("boardingTimestamp", if (f.arrival) null else f.bestKnown - 40 * 60)
        addProperty("onBeltTimestamp", if (f.arrival && f.text("belt") != null) f.bestKnown + 15 * 60 else null)
        addProperty("lastUpdatedTimestamp", f.lastUpdatedTimestamp)
        add("baggageBelt", JsonArray().apply { f.text("belt")?.let { add(it) } })
        add("previousBaggageBelt", JsonArray())
        add("checkin", f.text("checkIn")?.let { location ->
            JsonArray().apply {
                add(JsonObject().apply {
                    addProperty("checkinBeginTimestamp", f.scheduled - 3 * 3600)
                    addProperty("checkinEndTimestamp", f.scheduled - 45 * 60)
                    addProperty("checkinLocation", location)
                    addProperty("additionalInfo", null as String?)
                })
            }
        })
    }

    /**
     * A flight as an operating flight segment: the same fields, its code shares as a list and its ports (departure,
     * any stop, arrival) in order.
     */
    fun segment(f: Flight) = dap(f).apply {
        val share = this
        add("codeShareFlights", JsonArray().apply {
            if (share["codeShareFlightNumber"].asString.isNotEmpty()) add(JsonObject().apply {
                for (key in CODE_SHARE_KEYS) add(key, share[key])
            })
        })
        add("ports", JsonArray().apply {
            listOfNotNull(f.departure, f.via, f.destination).forEachIndexed { i, code ->
                val here = code == baseAirport
                add(JsonObject().apply {
                    addProperty("airportCode", code)
                    addProperty("sequencePosition", i)
                    addProperty("terminal", if (here) f.text("terminal") else null)
                    addProperty("gate", if (here) f.text("gate") else null)
                    addProperty("baggageBelt", if (here && f.arrival) f.text("belt") else null)
                    addProperty("parkingStand", null as String?)
                })
            }
        })
    }

    /** A flight as the app's REST API sends it (`domain.flight.model.Flight`); times in epoch seconds. */
    fun legacy(f: Flight) = JsonObject().apply {
        val codeShare = f.text("codeShare")
        val shareAirline = codeShare?.take(2)
        addProperty("id", f.id)
        addProperty("iataMainPrefix", f.airline)
        addProperty("icaoMainPrefix", f.icao)
        addProperty("mainAirlineName", airlines.getAsJsonObject(f.airline)["name"].asString)
        addProperty("mainFlightNumber", f.number)
        addProperty("mainSuffix", "")
        addProperty("iataMainFlightNumber", f.airline + f.number)
        addProperty("icaoMainFlightNumber", f.icao + f.number)
        addProperty("iataSharedPrefix", shareAirline ?: "")
        addProperty("icaoSharedPrefix", shareAirline?.let { airlines.getAsJsonObject(it)?.get("icao")?.asString } ?: "")
        addProperty("sharedAirlineName", shareAirline?.let { airlines.getAsJsonObject(it)?.get("name")?.asString } ?: "")
        addProperty("sharedFlightNumber", codeShare?.drop(2) ?: "")
        addProperty("sharedSuffix", "")
        addProperty("iataSharedFlightNumber", codeShare ?: "")
        addProperty("icaoSharedFlightNumber", "")
        addProperty("status", statusCode(f))
        addProperty("scheduledTimestamp", f.scheduled)
        addProperty("lastKnownTimestamp", if (f.delayMinutes > 0 || f.status in DONE) f.bestKnown else null)
        addProperty("gate", f.text("gate"))
        addProperty("baggageBelt", f.text("belt"))
        addProperty("originAirport", f.departure)
        addProperty("destinationAirport", f.destination)
        addProperty("stepAirport", f.via ?: "")
        addProperty("originCityName", cities[f.departure]?.asString ?: "")
        addProperty("destinationCityName", cities[f.destination]?.asString ?: "")
        addProperty("stepCityName", f.via?.let { cities[it]?.asString } ?: "")
        addProperty("routeStep", if (f.via == null) 0 else 1)
        addProperty("terminal", f.text("terminal"))
        addProperty("arrival", f.arrival)
    }

    /** The source system's status codes, as DAP's `originalStatus` and the REST API (`domain.flight.model.Flight`) send them. */
    private fun statusCode(f: Flight) = when (f.status) {
        "boarding" -> "BD"
        "gateclosed" -> "LC"
        "departed" -> "DP"
        "landed" -> "LD"
        "bagclaimstarted", "flightfinished" -> "AR"
        "canceled" -> "CX"
        else -> if (f.delayMinutes > 0) "DL" else "ON"
    }

    private companion object {
        val DONE = setOf("departed", "landed", "bagclaimstarted", "flightfinished")
        val CODE_SHARE_KEYS = listOf(
            "codeShareFlightNumber", "codeShareAirlineTrackNumber", "iataCodeShareAirline",
            "icaoCodeShareAirline", "iataCodeShareFlightNumber", "icaoCodeShareFlightNumber",
        )
    }
}
