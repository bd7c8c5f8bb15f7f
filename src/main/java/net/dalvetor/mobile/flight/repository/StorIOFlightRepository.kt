package net.dalvetor.mobile.flight.repository

import j9.c_2

import m9.d_2

import mapping.FlightMapper
import mapping.FlightPutResolver

import net.dalvetor.mobile.domain.flight.model.Flight

import rx.Observable

import storage.StorIOSQLiteWrapper

class StorIOFlightRepository(storIOSQLiteWrapper: StorIOSQLiteWrapper): FlightRepository {

    /**
     * Taken once from the wrapper at construction and shared by every query below.
     */
    val storIOSQLite: c_2 = storIOSQLiteWrapper.storIOSQLite()

    /**
     * Shared by getFlightsById and observeFlightsById so both use the same filter. The IN list is
     * sized from flightIds.size and the same ids follow, so the two must stay in step.
     */
    private fun prepareFlightsById(vararg flightIds: String): d_2<Flight> {
        return storIOSQLite
            .f()
            .a(Flight::class.java)
            .a(p9.c_2
                .a()
                .a("flight")
                .c("id IN (${f9.a_2.a(flightIds.size)})")
                .e(*flightIds)
                .b("scheduledTimestamp")
                .a()
            )
            .b(FlightMapper())
            .a()
    }

    override fun getFlightsById(vararg flightIds: String): List<Flight> {
        return prepareFlightsById(*flightIds).a()
    }

    override fun observeFlight(id: String): Observable<Flight?> {
        return storIOSQLite.f()
            .c(Flight::class.java)
            .a(p9.c_2.a()
                .a("flight")
                .c("id = ?")
                .e(id)
                .a()
            )
            .b(FlightMapper())
            .a()
            .b()
    }

    override fun observeFlights(): Observable<List<Flight>> {
        return storIOSQLite.f()
            .a(Flight::class.java)
            .a(p9.c_2.a()
                .a("flight")
                .b("scheduledTimestamp")
                .a()
            )
            .b(FlightMapper())
            .a()
            .b()
    }

    override fun observeFlightsById(vararg flightIds: String): Observable<List<Flight>> {
        return prepareFlightsById(*flightIds).b()
    }

    // Deletes every flight whose id is not in keepIds; with no ids, deletes all flights.
    override fun removeAllFlights(keepIds: List<String>, withTable: Boolean) {
        // keepIds and withTable take their defaults from FlightRepository, so callers usually get
        // an empty list and true here.
        storIOSQLite.i()
            .d(
                when {
                    // The empty case uses a plain DELETE, so no zero-length id list is ever built.
                    keepIds.isEmpty() -> p9.d_2
                        .b()
                        .a("DELETE FROM flight")
                    else -> p9.d_2
                        .b()
                        .a("DELETE FROM flight WHERE id NOT IN (${f9.a_2.a(keepIds.size)})")
                        .b(*keepIds.toTypedArray())
                }
                    .let { when (withTable) { false -> it.a("flight"); else -> it } }
                    .c()
            )
    }


    override fun storeFlights(flights: List<Flight>) {
        storIOSQLite
            .r()
            .a(flights)
            .b(true)
            .c(FlightPutResolver())
            .a()
            .a()
    }
}
