/*
 * Declares the reads, writes and deletes on the flight table, each of which can be filtered by
 * baseAirport. Reads return Flows that emit again when the table changes. They order rows by
 * sortTs, the first non-null of the live, modeled, marker and best-known departure timestamps. The
 * delete and count queries select flights where any of those four timestamps falls inside an
 * inclusive start–end window, optionally narrowed by staleness or by an id exclusion list.
 */
package app.flight.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import app.flight.FlightDataModel
import app.flight.FlightDayLastUpdated
import app.flight.FlightEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface FlightDao {

    /**
     * An incoming flight whose key matches an existing row replaces that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertFlights(flights: List<FlightEntity>)

    /**
     * AND binds tighter than OR, so the filter reads as (flag 1 and any of the live, modeled,
     * marker or best-known times in range) or (flag 0 and any of the FlightStats scheduled,
     * estimated or actual times in range). The Boolean is bound as 1 or 0. Example: with start
     * 100, end 200 and includeBestKnown true, a flight with live NULL and modeled 150 matches and
     * gets sortTs 150.
     */
    @Transaction
    @Query(
        value = """
        
            SELECT *, 
                   COALESCE(liveDepartureTimestamp, modeledDepartureTimestamp, markerDepartureTimestamp, flightStatsBestKnownDepartureTimestamp) AS sortTs
            FROM flight f
            WHERE (:baseAirport IS NULL OR f.baseAirport = :baseAirport)
              AND (
                    (:includeBestKnown = 1) AND (
                        liveDepartureTimestamp BETWEEN :start AND :end OR
                        modeledDepartureTimestamp BETWEEN :start AND :end OR
                        markerDepartureTimestamp BETWEEN :start AND :end OR
                        flightStatsBestKnownDepartureTimestamp BETWEEN :start AND :end
                    )
                    OR
                    (:includeBestKnown = 0) AND (
                        flightStatsScheduledDepartureTimestamp BETWEEN :start AND :end OR
                        flightStatsEstimatedDepartureTimestamp BETWEEN :start AND :end OR
                        flightStatsActualDepartureTimestamp BETWEEN :start AND :end
                    )
            )
            ORDER BY sortTs ASC
        
        """
    )
    fun getFlightsInRange(
        start: Long,
        end: Long,
        includeBestKnown: Boolean,
        baseAirport: String,
    ): Flow<List<FlightDataModel>>

    /**
     * The ids expand into the IN list. An empty set matches no row, so the Flow emits an empty
     * list.
     */
    @Transaction
    @Query(
        value = """
        
            SELECT *, 
                   COALESCE(liveDepartureTimestamp, modeledDepartureTimestamp, markerDepartureTimestamp, flightStatsBestKnownDepartureTimestamp) AS sortTs
            FROM flight f WHERE f.id in (:ids)
            AND (:baseAirport IS NULL OR f.baseAirport = :baseAirport)
            ORDER BY sortTs ASC
        
        """
    )
    fun getFlightsByIds(ids: Set<String>, baseAirport: String): Flow<List<FlightDataModel>>

    /**
     * Emits null when no flight has this id at the given base airport. LIMIT 1 keeps at most one
     * row.
     */
    @Transaction
    @Query(
        value = """
        
            SELECT *, 
                   COALESCE(liveDepartureTimestamp, modeledDepartureTimestamp, markerDepartureTimestamp, flightStatsBestKnownDepartureTimestamp) AS sortTs
            FROM flight f 
            WHERE f.id == :id
            AND (:baseAirport IS NULL OR f.baseAirport = :baseAirport)
            ORDER BY sortTs ASC
            LIMIT 1
        
        """
    )
    fun getFlightById(id: String, baseAirport: String): Flow<FlightDataModel?>

    // Compute what’s actually present (respecting baseAirport), compare to ids, then delete the remainder.
    @Query(
        value = """
        
            DELETE FROM flight
            WHERE id IN (
                SELECT f.id FROM flight f
                WHERE (:baseAirport IS NULL OR f.baseAirport = :baseAirport)
                  AND (
                        (liveDepartureTimestamp BETWEEN :start AND :end) OR
                        (modeledDepartureTimestamp BETWEEN :start AND :end) OR
                        (markerDepartureTimestamp BETWEEN :start AND :end) OR
                        (flightStatsBestKnownDepartureTimestamp BETWEEN :start AND :end)
                      )
                  AND lastUpdatedTimestamp < :notUpdatedSince
                  AND id NOT IN (:excludeFlightIds)
            )
        
        """
    )
    /**
     * BETWEEN includes both start and end. A flight with any in-range timestamp and
     * lastUpdatedTimestamp older than notUpdatedSince is deleted unless its id is in
     * excludeFlightIds. With an empty set, nothing is excluded.
     */
    suspend fun deleteFlightsNotUpdatedSince(
        start: Long,
        end: Long,
        notUpdatedSince: Long,
        excludeFlightIds: Set<String>,
        baseAirport: String,
    )

    /**
     * Groups rows by localDate and keeps the newest lastUpdatedTimestamp for each date, using
     * aliases that match FlightDayLastUpdated's field names. Example: two flights on one date
     * updated at 100 and 250 give one row with 250.
     */
    @Transaction
    @Query(
        value = """
        
            SELECT DISTINCT
                localDate AS scheduledDate,
                MAX(lastUpdatedTimestamp) AS lastUpdatedTimestamp
            FROM flight
            WHERE (:baseAirport IS NULL OR baseAirport = :baseAirport)
            GROUP BY localDate
        
        """
    )
    suspend fun getFlightSummaries(baseAirport: String): List<FlightDayLastUpdated>

    /**
     * Differs from deleteFlightsNotUpdatedSince only in having no id exclusion list. A row with a
     * NULL lastUpdatedTimestamp fails the < test, so it stays.
     */
    @Query(
        value = """
        
            DELETE FROM flight
            WHERE lastUpdatedTimestamp < :lastUpdated
            AND (
                  (liveDepartureTimestamp BETWEEN :start AND :end) OR
                  (modeledDepartureTimestamp BETWEEN :start AND :end) OR
                  (markerDepartureTimestamp BETWEEN :start AND :end) OR
                  (flightStatsBestKnownDepartureTimestamp BETWEEN :start AND :end)
              )
            AND (:baseAirport IS NULL OR baseAirport = :baseAirport)
        
        """
    )
    suspend fun deleteStaleFlights(
        lastUpdated: Long,
        start: Long,
        end: Long,
        baseAirport: String,
    )

    /**
     * Removes every in-range flight regardless of when it was last updated. A flight whose four
     * departure timestamps are all NULL is never matched by BETWEEN.
     */
    @Query(
        value = """
        
            DELETE FROM flight
            WHERE (
                  (liveDepartureTimestamp BETWEEN :start AND :end) OR
                  (modeledDepartureTimestamp BETWEEN :start AND :end) OR
                  (markerDepartureTimestamp BETWEEN :start AND :end) OR
                  (flightStatsBestKnownDepartureTimestamp BETWEEN :start AND :end)
              )
            AND (:baseAirport IS NULL OR baseAirport = :baseAirport)
        
        """
    )
    suspend fun deleteFlightsInRange(start: Long, end: Long, baseAirport: String)

    /**
     * COUNT(*) always yields exactly one row, so no match returns 0 rather than null.
     */
    @Query(
        value = """
        
            SELECT COUNT(*)
            FROM flight
            WHERE ((liveDepartureTimestamp BETWEEN :start AND :end) OR
                  (modeledDepartureTimestamp BETWEEN :start AND :end) OR
                  (markerDepartureTimestamp BETWEEN :start AND :end) OR
                  (flightStatsBestKnownDepartureTimestamp BETWEEN :start AND :end)
          ) 
            AND (:baseAirport IS NULL OR baseAirport = :baseAirport)
        
        """
    )
    suspend fun countFlightsInRange(start: Long, end: Long, baseAirport: String): Long?
}
