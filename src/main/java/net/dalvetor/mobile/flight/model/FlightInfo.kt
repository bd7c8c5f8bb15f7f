/*
 * Carries a list of flights that is empty by default and can only be set inside this class.
 */
package net.dalvetor.mobile.flight.model

import net.dalvetor.mobile.domain.flight.model.Flight

class FlightInfo {

    var flight_info: List<Flight> = emptyList()
        private set

}
