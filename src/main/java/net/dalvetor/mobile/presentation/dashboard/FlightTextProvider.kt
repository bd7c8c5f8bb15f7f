/*
 * Declares the text formatting that the flight card mapper delegates to; title and time always
 * yield text, while waiting time and subtitle may yield null.
 */
package net.dalvetor.mobile.presentation.dashboard

import com.syvato.dap.shared.flights.domain.model.Flight
import com.jalsanix.utility.utils.android.locale.model.StringUIModel
import net.dalvetor.mobile.domain.waittime.model.WaitingTime
import org.joda.time.DateTime

internal interface FlightTextProvider {

    fun formatFlightTitle(flight: Flight): StringUIModel

    fun formatWaitingTime(waitingTime: WaitingTime): StringUIModel?

    fun formatTime(time: DateTime): StringUIModel

    fun formatFlightSubtitle(flight: Flight): StringUIModel?
}
