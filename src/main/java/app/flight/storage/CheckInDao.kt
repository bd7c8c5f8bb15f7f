/*
 * Declares a suspend batch insert of check-in rows, where a row whose key already exists is
 * replaced.
 */
package app.flight.storage

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import app.flight.FlightCheckInRoomEntity

@Dao
interface CheckInDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertCheckIns(checkIns: List<FlightCheckInRoomEntity>)
}
