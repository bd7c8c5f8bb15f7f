/*
 * Implements CheckInDao by writing each FlightCheckInRoomEntity in a list into the checkIn table
 * through one prepared INSERT OR REPLACE statement. The constructor stores the database and builds
 * the insert adapter once. insertCheckIns then hands that adapter a connection and the whole list,
 * and the adapter binds each entity's fields into the statement's six placeholders.
 */
package app.flight.storage

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.flight.FlightCheckInRoomEntity
import kotlin.reflect.KClass

@Suppress("RemoveRedundantQualifierName", "UNCHECKED_CAST", "LocalVariableName")
internal class CheckInDaoImpl(
    __db: RoomDatabase,
) : CheckInDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfFlightCheckInRoomEntity:
      EntityInsertAdapter<FlightCheckInRoomEntity>

  init {
    this.__db = __db
    // The SQL column list and the bind indices must stay in the same order, from index 1 for id to
    // index 6 for additionalInfo, so adding a column means changing both.
    this.__insertAdapterOfFlightCheckInRoomEntity = object :
        EntityInsertAdapter<FlightCheckInRoomEntity>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `checkIn` (`id`,`flightId`,`checkInBeginTimestamp`,`checkInEndTimestamp`,`checkInLocation`,`additionalInfo`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement,
          entity: FlightCheckInRoomEntity) {
        // A null id or other nullable field is bound as SQL NULL instead of a number or text,
        // because bindLong and bindText take non-null values.
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        statement.bindText(2, entity.flightId)
        val _tmpCheckInBeginTimestamp: Long? = entity.checkInBeginTimestamp
        if (_tmpCheckInBeginTimestamp == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpCheckInBeginTimestamp)
        }
        val _tmpCheckInEndTimestamp: Long? = entity.checkInEndTimestamp
        if (_tmpCheckInEndTimestamp == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpCheckInEndTimestamp)
        }
        statement.bindText(5, entity.checkInLocation)
        val _tmpAdditionalInfo: String? = entity.additionalInfo
        if (_tmpAdditionalInfo == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpAdditionalInfo)
        }
      }
    }
  }

  /**
   * performSuspending is called with read-only false and in-transaction true, so the batch runs as
   * one write transaction.
   */
  public override suspend fun insertCheckIns(checkIns: List<FlightCheckInRoomEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfFlightCheckInRoomEntity.insert(_connection, checkIns)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
