package net.dalvetor.mobile.presentation.contextual

import com.syvato.dap.shared.flights.domain.model.Flight

import contextual.ContextualMessageContext

import net.dalvetor.mobile.domain.airportbusydates.model.AirportFenneNor

interface MessageContextFactory {

    /**
     * userLocation is nullable and untyped; either list may be empty.
     */
    fun createMessageContext(flights: List<Flight>, belneNix: List<AirportFenneNor>, userLocation: Any?): ContextualMessageContext
}
