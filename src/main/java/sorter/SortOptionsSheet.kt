/*
 * Fills a selector sheet with one group of three flight sort orders, airport, flight number and
 * airline, marking the one that equals the caller's current sorter. addSortOptions resets the
 * adapter's item list, then adds the group, whose options carry the FlightSorter objects
 * themselves as their data.
 */
package sorter

import android.content.Context
import app.selector.SelectorGroup
import app.selector.SelectorOption
import net.dalvetor.mobile.R
import selector.SelectorFragment

class SortOptionsSheet : SelectorFragment<FlightSorter>() {

    /**
     * Options always appear in airport, flight number, airline order, whatever is selected; the
     * Context is used only to resolve the header and option labels.
     */
    fun addSortOptions(context: Context, selectedSorting: FlightSorter) {
        // Clearing first stops repeated calls from stacking duplicate groups.
        getAdapter().getItems().clear()

        val dateAirportSorter = FlightSorter.DateAirportSorter
        val dateFlightTimeSorter = FlightSorter.DateNumberTimeSorter
        val dateNameTimeSorter = FlightSorter.DateNameTimeSorter

        // Sorters are singleton objects, so equality marks exactly one option as selected. Note
        // that the flight-number label maps to DateNumberTimeSorter.
        addGroup(
            SelectorGroup(
            groupName = context.getString(R.string.sorting_header_label),
            items = listOf(
                SelectorOption(
                    displayText = context.getString(R.string.airport_label),
                    data = dateAirportSorter,
                    isSelected = selectedSorting == dateAirportSorter
                ),
                SelectorOption(
                    displayText = context.getString(R.string.flight_number_label),
                    data = dateFlightTimeSorter,
                    isSelected = selectedSorting == dateFlightTimeSorter
                ),
                SelectorOption(
                    displayText = context.getString(R.string.airline_label),
                    data = dateNameTimeSorter,
                    isSelected = selectedSorting == dateNameTimeSorter
                )
            )
        ))
    }

}
