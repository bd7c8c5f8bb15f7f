/*
 * Models one search suggestion as a closed set of kinds. Each kind carries the user's typed text,
 * the text to show and the query to run, plus a fixed type tag and priority.
 * SearchSuggestionViewModel turns a suggestion into a bolded label and an icon.
 */
package net.dalvetor.mobile.flight.search.model

sealed class SearchSuggestion(val userQuery: String, val displayString: String, val searchQuery: String) {

    /**
     * This is a case-insensitive search from index 0 that gives -1 when userQuery does not occur.
     * For example, "lon" in "London City" gives 0.
     */
    open val indexOfMatchInDisplayString: Int = displayString.indexOf(userQuery, 0, true)
    /**
     * Priorities are not unique: airline and airport suggestions share 1.
     */
    internal abstract val priority: Int
    internal abstract val type: String

    class FlightNumberSearchSuggestion(userQuery: String, displayString: String, searchQuery: String): SearchSuggestion(userQuery, displayString, searchQuery) {

        override val type: String = "TYPE_FLIGHT_NUMBER"
        override val priority: Int = 2
    }

    class HistoricSearchSuggestion(userQuery: String, displayString: String, searchQuery: String): SearchSuggestion(userQuery, displayString, searchQuery) {

        /**
         * It is fixed at -1, so the view model never bolds part of a historic entry, whatever its
         * text contains.
         */
        override val indexOfMatchInDisplayString: Int = -1
        override val type: String = "TYPE_HISTORIC"
        override val priority: Int = 3
    }

    class AirlineSearchSuggestion(userQuery: String, displayString: String, searchQuery: String): SearchSuggestion(userQuery, displayString, searchQuery) {

        override val type: String = "TYPE_AIRLINE"
        override val priority: Int = 1
    }

    class AirportSearchSuggestion(userQuery: String, displayString: String, searchQuery: String): SearchSuggestion(userQuery, displayString, searchQuery) {

        override val type: String = "TYPE_AIRPORT"
        override val priority: Int = 1
    }

    class FallbackSearchSuggestion(userQuery: String, displayString: String, searchQuery: String): SearchSuggestion(userQuery, displayString, searchQuery) {

        override val type: String = "TYPE_FALLBACK"
        override val priority: Int = 4
    }

    companion object
}
