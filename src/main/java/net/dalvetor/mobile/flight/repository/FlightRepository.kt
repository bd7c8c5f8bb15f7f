/*
 * Declares local flight storage: streams of all flights, one flight or several by id, a blocking
 * lookup by id, bulk deletion that can spare given ids, and bulk saving.
 */
package net.dalvetor.mobile.flight.repository

import net.dalvetor.mobile.domain.flight.model.Flight

import rx.Observable

interface FlightRepository {
    fun observeFlights(): Observable<List<Flight>>
    fun observeFlight(id: String): Observable<Flight?>
    fun getFlightsById(vararg flightIds: String): List<Flight>
    fun observeFlightsById(vararg flightIds: String): Observable<List<Flight>>
    fun removeAllFlights(keepIds: List<String> = emptyList(), withTable: Boolean = true)
    fun storeFlights(flights: List<Flight>)
}
