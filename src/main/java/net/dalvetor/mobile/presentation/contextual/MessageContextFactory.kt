/*
 * Builds a ContextualMessageContext from flights, airport busy dates and an untyped, optional user
 * location.
 */
package net.dalvetor.mobile.presentation.contextual

import com.syvato.dap.shared.flights.domain.model.Flight

import contextual.ContextualMessageContext

import net.dalvetor.mobile.domain.airportbusydates.model.AirportBusyDate

interface MessageContextFactory {

    fun createMessageContext(flights: List<Flight>, busyDates: List<AirportBusyDate>, userLocation: Any?): ContextualMessageContext
}
