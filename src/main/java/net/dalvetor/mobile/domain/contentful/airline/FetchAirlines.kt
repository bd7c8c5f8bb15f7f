/*
 * Returns every airline from the repository, sorted by name through a comparator that hands
 * lowercased names to the shared name ordering.
 */
package net.dalvetor.mobile.domain.contentful.airline

import airline.AirlineRepository
import app.ordering.NameOrdering
import net.dalvetor.mobile.domain.contentful.airline.model.Airline

class FetchAirlines(
    private val repository: AirlineRepository
) {

    suspend operator fun invoke(): List<Airline> {
        return repository.getAirlines()
            .sortedWith(AirlineNameComparator())
    }

    class AirlineNameComparator : Comparator<Airline> {
        override fun compare(first: Airline, second: Airline): Int {
            // Names that differ only in letter case therefore reach the ordering as identical
            // strings.
            val name1 = first.name.lowercase()
            val name2 = second.name.lowercase()
            return NameOrdering.compareNames(name1, name2)
        }
    }
}
