/*
 * Implements CodeShareDao by inserting a list of CodeShareEntity rows into the codeShare table. It
 * uses one INSERT OR REPLACE statement, bound per entity by an adapter that is built once in the
 * constructor. insertCodeShares passes the list and a connection to that adapter inside a write
 * transaction.
 */
package app.flight.storage

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import app.flight.CodeShareEntity
import kotlin.reflect.KClass

@Suppress("RemoveRedundantQualifierName", "UNCHECKED_CAST", "LocalVariableName")
internal class CodeShareDaoImpl(
    __db: RoomDatabase,
) : CodeShareDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfCodeShareEntity: EntityInsertAdapter<CodeShareEntity>

  init {
    this.__db = __db
    this.__insertAdapterOfCodeShareEntity = object : EntityInsertAdapter<CodeShareEntity>() {
      override fun createQuery(): String =
          "INSERT OR REPLACE INTO `codeShare` (`id`,`flightId`,`codeShareFlightNumber`,`codeShareAirlineTrackNumber`,`iataCodeShareAirline`,`icaoCodeShareAirline`,`iataCodeShareFlightNumber`,`icaoCodeShareFlightNumber`) VALUES (?,?,?,?,?,?,?,?)"

      // Placeholders 1 to 8 follow the column list in createQuery. Only id may be NULL, and the
      // seven text fields are bound as given.
      override fun bind(statement: SQLiteStatement, entity: CodeShareEntity) {
        val _tmpId: Long? = entity.id
        if (_tmpId == null) {
          statement.bindNull(1)
        } else {
          statement.bindLong(1, _tmpId)
        }
        statement.bindText(2, entity.flightId)
        statement.bindText(3, entity.codeShareFlightNumber)
        statement.bindText(4, entity.codeShareAirlineTrackNumber)
        statement.bindText(5, entity.iataCodeShareAirline)
        statement.bindText(6, entity.icaoCodeShareAirline)
        statement.bindText(7, entity.iataCodeShareFlightNumber)
        statement.bindText(8, entity.icaoCodeShareFlightNumber)
      }
    }
  }

  public override suspend fun insertCodeShares(codeShares: List<CodeShareEntity>): Unit =
      performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfCodeShareEntity.insert(_connection, codeShares)
  }

  public companion object {
    /**
     * No type converters are listed because each column binds directly as a Long or as text.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
