/*
 * Implements ViaAirportDao by inserting a list of ViaAirportEntity rows into the viaAirport table
 * through an INSERT OR REPLACE adapter created once in the constructor. insertViaAirports opens a
 * write transaction through performSuspending. It then lets the adapter bind and execute the
 * statement for each entity in the list.
 */
package app.flight.storage

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.flight.ViaAirportEntity
import kotlin.reflect.KClass

@Suppress("RemoveRedundantQualifierName", "UNCHECKED_CAST", "LocalVariableName")
internal class ViaAirportDaoImpl(
    __db: RoomDatabase,
) : ViaAirportDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfViaAirportEntity: EntityInsertAdapter<ViaAirportEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfViaAirportEntity = object : EntityInsertAdapter<ViaAirportEntity>() {
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `viaAirport` (`id`,`flightId`,`airportIata`,`sequencePosition`,`scheduledTimestamp`,`estimatedTimestamp`,`actualTimestamp`,`bestKnownTimestamp`) VALUES (?,?,?,?,?,?,?,?)"

      // Bind indices follow the column order in createQuery: 1 is id, 2 is flightId, 3 is
      // airportIata and 4 is sequencePosition. Indices 5 to 8 hold the scheduled, estimated,
      // actual and best-known timestamps.
      override fun bind(statement: SQLiteStatement, entity: ViaAirportEntity) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        statement.bindText(2, entity.flightId)
        statement.bindText(3, entity.airportIata)
        // sequencePosition is converted with toLong() to match the Long parameter of bindLong.
        statement.bindLong(4, entity.sequencePosition.toLong())
        // Each nullable timestamp is bound as SQL NULL when absent, so a missing time is stored as
        // NULL instead of a number.
        val _tmpScheduledTimestamp: Long? = entity.scheduledTimestamp
        if (_tmpScheduledTimestamp == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpScheduledTimestamp)
        }
        val _tmpEstimatedTimestamp: Long? = entity.estimatedTimestamp
        if (_tmpEstimatedTimestamp == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpEstimatedTimestamp)
        }
        val _tmpActualTimestamp: Long? = entity.actualTimestamp
        if (_tmpActualTimestamp == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpActualTimestamp)
        }
        val _tmpBestKnownTimestamp: Long? = entity.bestKnownTimestamp
        if (_tmpBestKnownTimestamp == null) {
          statement.bindNull(8)
        } else {
          statement.bindLong(8, _tmpBestKnownTimestamp)
        }
      }
    }
  }

  public override suspend fun insertViaAirports(viaAirports: List<ViaAirportEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfViaAirportEntity.insert(_connection, viaAirports)
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
