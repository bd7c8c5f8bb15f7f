package net.dalvetor.mobile.flight.model

import displayformat.DisplayFormat
import org.joda.time.DateTime

/**
 * Date header row of the flight list.
 */
class FlightListHeaderViewModel(dateTime: DateTime, displayFormat: DisplayFormat) : FlightListViewModel {
    val dateTimeString: String = displayFormat.formatDate(dateTime)
}
