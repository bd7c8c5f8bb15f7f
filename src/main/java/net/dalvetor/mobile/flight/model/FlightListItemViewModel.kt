/*
 * Flight view model that can be shown as an item in a flight list.
 */
package net.dalvetor.mobile.flight.model

import com.syvato.dap.shared.flights.domain.model.Flight

class FlightListItemViewModel(flight: Flight) : FlightViewModel(flight), FlightListViewModel
