/*
 * Turns flight and waiting-time data into display strings for the dashboard cards. Dates are shown
 * in Eastern time in the app locale. Missing source data gives null or a shorter string.
 */
package net.dalvetor.mobile.dashboard

import android.content.Context
import com.syvato.dap.shared.flights.domain.model.Flight
import com.jalsanix.utility.utils.android.locale.model.StringUIModel
import com.jalsanix.utility.utils.android.locale.model.StringUIModelDSL
import app.locale.LocaleHelper
import net.dalvetor.mobile.R
import net.dalvetor.mobile.domain.waittime.model.WaitingTime
import net.dalvetor.mobile.presentation.dashboard.FlightTextProvider
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormatterBuilder
import app.time.EasternTime

class DashboardUiMapper(
    private val context: Context
) : FlightTextProvider {

    /**
     * Builds a new formatter on each call, so a change of app locale is picked up; for example, a
     * Tuesday, March 5 prints as Tue Mar 5 in English.
     */
    private fun formatDate(dateTime: DateTime): String {
        return DateTimeFormatterBuilder()
            .appendPattern("EE MMM d")
            .toFormatter()
            .withLocale(LocaleHelper.getLocale(context))
            .print(dateTime)
    }

    override fun formatFlightTitle(flight: Flight): StringUIModel {
        val formattedDate = flight
            .bestKnownDateTime
            ?.let {
                // Places the epoch millis in Eastern time, so the printed day is that zone's day,
                // not the device's.
                DateTime(it.toEpochMilliseconds(), EasternTime.zone)
            }?.let {
                formatDate(it)
            }

        val flightType = if (flight.isArrival) {
            R.string.arrival_screen_title
        } else {
            R.string.departure_screen_title
        }

        // With a date, the title reads, for example, Tue Mar 5, then a space, then the arrival or
        // departure title; without a date, only the title resource is used.
        return formattedDate?.let {
            with(StringUIModelDSL) {
                StringUIModel.Raw(it) + StringUIModel.Raw(" ") + StringUIModel.Res(flightType)
            }
        } ?: StringUIModel.Res(flightType)
    }

    override fun formatWaitingTime(waitingTime: WaitingTime): StringUIModel? {
        // Both bounds are needed: if either min or max is null, the result is null and no partial
        // range is shown.
        return waitingTime
            .minWaitingTime
            ?.let { min ->
                waitingTime
                    .maxWaitingTime
                    ?.let { max ->
                        StringUIModel.Res(R.string.minutes_mid_or_null_fmt, min.toString(), max.toString())
                    }
            }
    }

    override fun formatTime(time: DateTime): StringUIModel {
        // No locale or zone is set here, so 14:05 in the given DateTime's own zone prints as 02:05
        // PM under an English default locale.
        val dateFormat = DateTimeFormatterBuilder()
            .appendPattern("hh:mm a")
            .toFormatter()
        return StringUIModel.Raw(dateFormat.print(time))
    }

    override fun formatFlightSubtitle(flight: Flight): StringUIModel? {
        // An unrecognised or absent status code gives null, so the card has no subtitle.
        val statusString = when (flight.originalStatus) {
            "AR" -> R.string.airport_status_arrived
            "CX" -> R.string.airport_status_cancelled
            "DL" -> R.string.airport_status_delayed
            "DP" -> R.string.airport_status_departed
            "LC" -> R.string.airport_status_last_call
            "LD" -> R.string.airport_status_landing
            "NT" -> R.string.airport_status_notice
            "ON" -> R.string.airport_status_on_time
            "BD" -> R.string.airport_status_boarding
            else -> null
        }
        return statusString?.let { StringUIModel.Res(it) }
    }
}
