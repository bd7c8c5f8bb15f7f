/*
 * Contract for storing the user's past search queries and reading them back.
 */
package net.dalvetor.mobile.flight.search.repository

interface HistoricSearchRepository {

    fun getUserQueries(): List<String>

    fun addUserQuery(userQuery: String)

}
