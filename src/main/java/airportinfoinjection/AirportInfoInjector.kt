/*
 * Injection entry point through which the airport info fragment gets its dependencies.
 */
package airportinfoinjection

import net.dalvetor.mobile.airportinfo.AirportInfoFragment

interface AirportInfoInjector {
    fun inject(airportInfoFragment: AirportInfoFragment)
}
