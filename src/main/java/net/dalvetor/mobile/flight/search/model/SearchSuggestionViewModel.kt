/*
 * Turns a SearchSuggestion into what a suggestion row shows: the display text with the matched
 * query in bold, and a drawable chosen by the suggestion's kind.
 */
package net.dalvetor.mobile.flight.search.model

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import net.dalvetor.mobile.R

class SearchSuggestionViewModel(val searchSuggestion: SearchSuggestion) {

    fun getHighlightedDisplayString(): CharSequence {
        // A negative index means no match, or a historic suggestion, so the plain string is
        // returned without spans.
        return if (searchSuggestion.indexOfMatchInDisplayString < 0) {
            searchSuggestion.displayString
        } else {
            val start = searchSuggestion.indexOfMatchInDisplayString
            // The match was found case-insensitively, so the bold range keeps the display string's
            // own casing. For example, query "par" in "Paris" bolds indices 0 to 3, which is
            // "Par".
            val end = searchSuggestion.indexOfMatchInDisplayString + searchSuggestion.userQuery.length
            val highlightedDisplayString = SpannableString(searchSuggestion.displayString)
            highlightedDisplayString.setSpan(
                StyleSpan(Typeface.BOLD),
                start,
                end,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            highlightedDisplayString
        }
    }

    fun getIconResource(): Int {
        // The when has no else branch and relies on the sealed class, so a new subclass will not
        // compile until it gets an icon here.
        return when(searchSuggestion) {

            is SearchSuggestion.HistoricSearchSuggestion -> R.drawable.ic_time
            is SearchSuggestion.AirlineSearchSuggestion -> R.drawable.ic_flight_small_24dp
            is SearchSuggestion.AirportSearchSuggestion -> R.drawable.ic_location_24dp
            is SearchSuggestion.FlightNumberSearchSuggestion -> R.drawable.ic_flight_small_24dp
            is SearchSuggestion.FallbackSearchSuggestion -> R.drawable.ic_time
        }
    }
}
