/*
 * Implements flight storage on the flight table through a StorIO SQLite handle taken from the
 * wrapper at construction and shared by every method. Reads map rows with FlightMapper and writes
 * go through FlightPutResolver. List queries sort by scheduledTimestamp. The asRxObservable
 * methods return StorIO streams that re-emit when the flight table is reported as changed.
 * getFlightsById and storeFlights block the calling thread until the database call finishes.
 */
package net.dalvetor.mobile.flight.repository

import com.pushtorefresh.storio.Queries
import com.pushtorefresh.storio.sqlite.StorIOSQLite
import com.pushtorefresh.storio.sqlite.operations.get.PreparedGetListOfObjects
import com.pushtorefresh.storio.sqlite.queries.Query
import com.pushtorefresh.storio.sqlite.queries.RawQuery

import mapping.FlightMapper
import mapping.FlightPutResolver

import net.dalvetor.mobile.domain.flight.model.Flight

import rx.Observable

import app.database.StorIOSQLiteWrapper

class StorIOFlightRepository(storIOSQLiteWrapper: StorIOSQLiteWrapper): FlightRepository {

    /**
     * This one handle runs every query, the put and the raw delete, so their change notifications
     * reach each open stream.
     */
    val storIOSQLite: StorIOSQLite = storIOSQLiteWrapper.getStorIOSQLite()

    /**
     * Builds a prepared query for flights whose id is in flightIds, with one bound placeholder per
     * id; for example, three ids give "id IN (?,?,?)" with the ids as arguments. Both the blocking
     * and the observable lookups use it, so they filter and sort the same way.
     */
    private fun prepareFlightsById(vararg flightIds: String): PreparedGetListOfObjects<Flight> {
        return storIOSQLite
            .get()
            .listOfObjects(Flight::class.java)
            .withQuery(Query
                .builder()
                .table("flight")
                .where("id IN (${Queries.placeholders(flightIds.size)})")
                .whereArgs(*flightIds)
                .orderBy("scheduledTimestamp")
                .build()
            )
            .withGetResolver(FlightMapper())
            .prepare()
    }

    override fun getFlightsById(vararg flightIds: String): List<Flight> {
        return prepareFlightsById(*flightIds).executeAsBlocking()
    }

    /**
     * Emits the flight with this id, or null when no row matches, and emits again after the flight
     * table changes.
     */
    override fun observeFlight(id: String): Observable<Flight?> {
        return storIOSQLite.get()
            .`object`(Flight::class.java)
            .withQuery(Query.builder()
                .table("flight")
                .where("id = ?")
                .whereArgs(id)
                .build()
            )
            .withGetResolver(FlightMapper())
            .prepare()
            .asRxObservable()
    }

    override fun observeFlights(): Observable<List<Flight>> {
        return storIOSQLite.get()
            .listOfObjects(Flight::class.java)
            .withQuery(Query.builder()
                .table("flight")
                .orderBy("scheduledTimestamp")
                .build()
            )
            .withGetResolver(FlightMapper())
            .prepare()
            .asRxObservable()
    }

    override fun observeFlightsById(vararg flightIds: String): Observable<List<Flight>> {
        return prepareFlightsById(*flightIds).asRxObservable()
    }

    // Deletes every flight whose id is not in keepIds; with no ids, deletes all flights.
    override fun removeAllFlights(keepIds: List<String>, withTable: Boolean) {
        // The delete runs as raw SQL, so no resolver is involved. affectsTables is what makes
        // StorIO notify observers of the flight table afterwards. With withTable false the rows
        // are still deleted, but open streams are not told.
        storIOSQLite.lowLevel()
            .executeSQL(
                when {
                    // With keep ids the arguments bind in order; for example, two ids give "NOT IN
                    // (?,?)", and every other row is deleted.
                    keepIds.isEmpty() -> RawQuery
                        .builder()
                        .query("DELETE FROM flight")
                    else -> RawQuery
                        .builder()
                        .query("DELETE FROM flight WHERE id NOT IN (${Queries.placeholders(keepIds.size)})")
                        .args(*keepIds.toTypedArray())
                }
                    .let { when (withTable) { true -> it.affectsTables("flight"); else -> it } }
                    .build()
            )
    }


    /**
     * Writes the whole list in one transaction through FlightPutResolver and blocks until it
     * commits, so a failure partway leaves none of the list written.
     */
    override fun storeFlights(flights: List<Flight>) {
        storIOSQLite
            .put()
            .objects(flights)
            .useTransaction(true)
            .withPutResolver(FlightPutResolver())
            .prepare()
            .executeAsBlocking()
    }
}
