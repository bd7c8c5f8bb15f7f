/*
 * Stores and reads flight rows in the flight table, always filtered by a base airport string, and
 * attaches each flight's codeShare, viaAirport and checkIn child rows when reading. Writes go
 * through performSuspending in a write transaction: an INSERT OR REPLACE adapter for whole
 * FlightEntity rows, an UPDATE that sets databaseLastUpdatedTimestamp, and DELETE statements
 * chosen by range or by how old that value is. The three Flow queries share one two-pass pattern.
 * A first pass over the flight rows collects their ids as keys of per-relation maps, the statement
 * is reset, the three load helpers fill those maps, and a second pass builds each FlightDataModel
 * from the row plus its lists. The Converters instance held here writes the list columns as text
 * and reads them back, so both directions must stay paired.
 */
package app.flight.storage

import androidx.collection.ArrayMap
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.flight.CodeShareEntity
import app.flight.FlightCheckInRoomEntity
import app.flight.FlightDataModel
import app.flight.FlightDayLastUpdated
import app.flight.FlightEntity
import app.flight.ViaAirportEntity
import app.flight.converters.Converters
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow

/**
 * Implements FlightDao against the RoomDatabase given to the constructor. Every read and delete
 * filters by baseAirport, so rows of different base airports never meet in one result or one
 * delete. The unchecked-cast warning suppression covers the whole class.
 */
@Suppress("UNCHECKED_CAST")
public class FlightDaoImpl(
  __db: RoomDatabase,
) : FlightDao {
  /**
   * Database that every statement runs against. It is assigned in init before the insert adapter
   * is built, and passed to performSuspending and createFlow for connections and table-change
   * tracking.
   */
  private val __db: RoomDatabase

  /**
   * Single Converters instance used to write the baggageBelt, previousBaggageBelt and
   * transferPoints lists as text and to read them back with fromJson. Reads depend on fromJson
   * accepting whatever toJson produced.
   */
  private val __converters: Converters = Converters()

  /**
   * Adapter that owns the INSERT OR REPLACE text and the per-entity binding. insertFlights only
   * calls insert on it, so any column change has to be made in both createQuery and bind.
   */
  private val __insertAdapterOfFlightEntity: EntityInsertAdapter<FlightEntity>
  /**
   * The constructor parameter has the same name as the field, so this.__db is needed to assign the
   * field. The adapter is created here, and its bind uses __converters, which the field
   * initializer above has already set.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfFlightEntity = object : EntityInsertAdapter<FlightEntity>() {
      // Lists 40 columns and 40 placeholders, and the Nth column pairs with bind index N below,
      // e.g. column 3 arrival with bindLong(3, …). On a primary-key or unique conflict SQLite
      // removes the old row and inserts this one. Re-inserting a flight with a known id therefore
      // overwrites every column instead of failing.
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `flight` (`id`,`scheduledDate`,`arrival`,`operatingAirlineFlightNumber`,`operatingAirlineTrackNumber`,`operatingAirlineSuffix`,`iataOperatingAirline`,`icaoOperatingAirline`,`baseAirport`,`departureAirport`,`arrivalAirport`,`divertedAirport`,`terminal`,`previousTerminal`,`gate`,`previousGate`,`parkingStand`,`baggageHall`,`baggageBelt`,`previousBaggageBelt`,`transferPoints`,`status`,`originalStatus`,`isDelayed`,`isDeleted`,`aircraftRegistration`,`isVisible`,`scheduledTimestamp`,`estimatedTimestamp`,`actualTimestamp`,`bestKnownTimestamp`,`boardingTimestamp`,`gateClosingTimestamp`,`gateOpenTimestamp`,`onBeltTimestamp`,`lastUpdatedTimestamp`,`iataOperatingAirlineFlightNumber`,`icaoOperatingAirlineFlightNumber`,`databaseCreatedTimestamp`,`databaseLastUpdatedTimestamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds one entity into the adapter's statement with 1-based indices. Non-null Strings go
      // straight to bindText and nullable ones switch to bindNull. Booleans become 1 or 0, and the
      // three lists pass through the converters.
      protected override fun bind(statement: SQLiteStatement, entity: FlightEntity) {
        statement.bindText(1, entity.id)
        statement.bindText(2, entity.scheduledDate)
        // SQLite has no boolean type, so true is stored as 1 and false as 0. The readers below
        // turn any non-zero value back into true.
        val _tmp: Int = if (entity.arrival) 1 else 0
        statement.bindLong(3, _tmp.toLong())
        statement.bindText(4, entity.operatingAirlineFlightNumber)
        statement.bindText(5, entity.operatingAirlineTrackNumber)
        // Read once into a local so the null check and the bind see the same value. Null becomes
        // SQL NULL, which the readers map back to null through isNull.
        val _tmpOperatingAirlineSuffix: String? = entity.operatingAirlineSuffix
        if (_tmpOperatingAirlineSuffix == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpOperatingAirlineSuffix)
        }
        statement.bindText(7, entity.iataOperatingAirline)
        statement.bindText(8, entity.icaoOperatingAirline)
        statement.bindText(9, entity.baseAirport)
        statement.bindText(10, entity.departureAirport)
        statement.bindText(11, entity.arrivalAirport)
        val _tmpDivertedAirport: String? = entity.divertedAirport
        if (_tmpDivertedAirport == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpDivertedAirport)
        }
        val _tmpTerminal: String? = entity.terminal
        if (_tmpTerminal == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpTerminal)
        }
        val _tmpPreviousTerminal: String? = entity.previousTerminal
        if (_tmpPreviousTerminal == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpPreviousTerminal)
        }
        val _tmpGate: String? = entity.gate
        if (_tmpGate == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpGate)
        }
        val _tmpPreviousGate: String? = entity.previousGate
        if (_tmpPreviousGate == null) {
          statement.bindNull(16)
        } else {
          statement.bindText(16, _tmpPreviousGate)
        }
        val _tmpParkingStand: String? = entity.parkingStand
        if (_tmpParkingStand == null) {
          statement.bindNull(17)
        } else {
          statement.bindText(17, _tmpParkingStand)
        }
        val _tmpBaggageHall: String? = entity.baggageHall
        if (_tmpBaggageHall == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpBaggageHall)
        }
        // Lists are never bound as NULL: even an empty list is written as whatever text toJson
        // returns. The readers call fromJson on these columns without a null check.
        statement.bindText(19, __converters.toJson(entity.baggageBelt))
        statement.bindText(20, __converters.toJson(entity.previousBaggageBelt))
        statement.bindText(21, __converters.toJson(entity.transferPoints))
        statement.bindText(22, entity.status)
        val _tmpOriginalStatus: String? = entity.originalStatus
        if (_tmpOriginalStatus == null) {
          statement.bindNull(23)
        } else {
          statement.bindText(23, _tmpOriginalStatus)
        }
        val _tmp_1: Int = if (entity.isDelayed) 1 else 0
        statement.bindLong(24, _tmp_1.toLong())
        val _tmp_2: Int = if (entity.isDeleted) 1 else 0
        statement.bindLong(25, _tmp_2.toLong())
        val _tmpAircraftRegistration: String? = entity.aircraftRegistration
        if (_tmpAircraftRegistration == null) {
          statement.bindNull(26)
        } else {
          statement.bindText(26, _tmpAircraftRegistration)
        }
        val _tmp_3: Int = if (entity.isVisible) 1 else 0
        statement.bindLong(27, _tmp_3.toLong())
        // scheduledTimestamp is the value that the range queries and both range deletes test with
        // BETWEEN. It is always bound and is never NULL.
        statement.bindLong(28, entity.scheduledTimestamp)
        val _tmpEstimatedTimestamp: Long? = entity.estimatedTimestamp
        if (_tmpEstimatedTimestamp == null) {
          statement.bindNull(29)
        } else {
          statement.bindLong(29, _tmpEstimatedTimestamp)
        }
        val _tmpActualTimestamp: Long? = entity.actualTimestamp
        if (_tmpActualTimestamp == null) {
          statement.bindNull(30)
        } else {
          statement.bindLong(30, _tmpActualTimestamp)
        }
        // bestKnownTimestamp is also non-null, and getFlightsInRange can match a flight on it
        // instead of on scheduledTimestamp.
        statement.bindLong(31, entity.bestKnownTimestamp)
        val _tmpBoardingTimestamp: Long? = entity.boardingTimestamp
        if (_tmpBoardingTimestamp == null) {
          statement.bindNull(32)
        } else {
          statement.bindLong(32, _tmpBoardingTimestamp)
        }
        val _tmpGateClosingTimestamp: Long? = entity.gateClosingTimestamp
        if (_tmpGateClosingTimestamp == null) {
          statement.bindNull(33)
        } else {
          statement.bindLong(33, _tmpGateClosingTimestamp)
        }
        val _tmpGateOpenTimestamp: Long? = entity.gateOpenTimestamp
        if (_tmpGateOpenTimestamp == null) {
          statement.bindNull(34)
        } else {
          statement.bindLong(34, _tmpGateOpenTimestamp)
        }
        val _tmpOnBeltTimestamp: Long? = entity.onBeltTimestamp
        if (_tmpOnBeltTimestamp == null) {
          statement.bindNull(35)
        } else {
          statement.bindLong(35, _tmpOnBeltTimestamp)
        }
        statement.bindLong(36, entity.lastUpdatedTimestamp)
        statement.bindText(37, entity.iataOperatingAirlineFlightNumber)
        statement.bindText(38, entity.icaoOperatingAirlineFlightNumber)
        // databaseLastUpdatedTimestamp is the value that deleteStaleFlights overwrites and that
        // deleteFlightsNotUpdatedSince compares against. getFlightSummaries and
        // countFlightsInRange report its maximum.
        statement.bindLong(39, entity.databaseCreatedTimestamp)
        statement.bindLong(40, entity.databaseLastUpdatedTimestamp)
      }
    }
  }

  /**
   * Writes the whole list in one write transaction (read-only false, in-transaction true), so if a
   * bind or step throws, none of the flights are kept. Only the flight table is written here:
   * codeShare, viaAirport and checkIn rows are not inserted, and an empty list stores nothing.
   */
  public override suspend fun insertFlights(flights: List<FlightEntity>): Unit = performSuspending(__db, false,
      true, object : Function1<SQLiteConnection, Unit> {
    override fun invoke(_connection: SQLiteConnection) {
      // insert prepares the adapter's statement on this connection, then binds and steps it once
      // per flight in list order. A later duplicate id in the same list replaces the earlier one.
      __insertAdapterOfFlightEntity.insert(_connection, flights)
    }
  })

  // Sets databaseLastUpdatedTimestamp for every flight of the airport scheduled in the range.
  public override suspend fun deleteStaleFlights(
    lastUpdated: Long,
    start: Long,
    end: Long,
    baseAirport: String,
  ): Unit {
    // trimMargin strips each line up to and including the leading |, leaving a leading newline and
    // indentation that SQLite ignores.
    val _sql: String = """
        |
        |        UPDATE flight
        |        SET databaseLastUpdatedTimestamp=?
        |        WHERE baseAirport = ?
        |            AND scheduledTimestamp BETWEEN ? AND ?
        |        
        """.trimMargin()
    // Runs as a write inside a transaction. The lambda prepares, binds and steps on the single
    // connection it receives.
    return performSuspending(__db, false, true, object : Function1<SQLiteConnection, Unit> {
      override fun invoke(_connection: SQLiteConnection) {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          // Indices follow the placeholder order in _sql: 1 is the new value, 2 the base airport,
          // 3 and 4 the inclusive range. With lastUpdated 50, start 100 and end 200, a row at
          // scheduledTimestamp 200 gets 50 and one at 201 does not.
          var _argIndex: Int = 1
          _stmt.bindLong(_argIndex, lastUpdated)
          _argIndex = 2
          _stmt.bindText(_argIndex, baseAirport)
          _argIndex = 3
          _stmt.bindLong(_argIndex, start)
          _argIndex = 4
          _stmt.bindLong(_argIndex, end)
          // UPDATE yields no rows, so a single step executes it. The count of changed rows is not
          // read, and zero matches is not an error.
          _stmt.step()
        } finally {
          // Closing in finally releases the prepared statement whether a bind or the step throws.
          _stmt.close()
        }
      }
    })
  }

  /**
   * Observes the visible flights of one base airport whose scheduled time, or optionally
   * best-known time, lies in [start, end]. Each emission is a complete list of FlightDataModel
   * with code shares, via airports and check-ins attached.
   */
  public override fun getFlightsInRange(
    start: Long,
    end: Long,
    includeBestKnown: Boolean,
    baseAirport: String,
  ): Flow<List<FlightDataModel>> {
    // The OR branch ends with a bare ? bound to 1 or 0, which works as a switch. With start 1000
    // and end 2000, a flight scheduled at 500 but best-known at 1500 is returned when
    // includeBestKnown is true and dropped when it is false. Rows with isVisible 0 are never
    // returned.
    val _sql: String = """
        |
        |        SELECT *
        |        FROM flight
        |        WHERE baseAirport = ?
        |            AND ((scheduledTimestamp BETWEEN ? AND ?)
        |                OR (bestKnownTimestamp BETWEEN ? AND ? AND ?))
        |            AND isVisible = 1
        |        
        """.trimMargin()
    // Each run prepares a fresh statement on the connection it is given and closes it in finally,
    // so the lambda can run again for every emission.
    val _inputLambda: Function1<SQLiteConnection, List<FlightDataModel>> = {_connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, baseAirport)
        _argIndex = 2
        _stmt.bindLong(_argIndex, start)
        _argIndex = 3
        _stmt.bindLong(_argIndex, end)
        _argIndex = 4
        // start and end are bound a second time because the SQL has two BETWEEN pairs, at
        // placeholders 2–3 and 4–5.
        _stmt.bindLong(_argIndex, start)
        _argIndex = 5
        _stmt.bindLong(_argIndex, end)
        _argIndex = 6
        // The flag is bound as 1 or 0 so that the trailing AND ? in the SQL evaluates as true or
        // false.
        val _tmp: Int = if (includeBestKnown) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        // Columns are found by name in the SELECT * result, and getColumnIndexOrThrow throws if
        // one is missing. Renaming a column of the flight table without updating these names fails
        // on the first query.
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfScheduledDate: Int = getColumnIndexOrThrow(_stmt, "scheduledDate")
        val _cursorIndexOfArrival: Int = getColumnIndexOrThrow(_stmt, "arrival")
        val _cursorIndexOfOperatingAirlineFlightNumber: Int = getColumnIndexOrThrow(_stmt,
            "operatingAirlineFlightNumber")
        val _cursorIndexOfOperatingAirlineTrackNumber: Int = getColumnIndexOrThrow(_stmt,
            "operatingAirlineTrackNumber")
        val _cursorIndexOfOperatingAirlineSuffix: Int = getColumnIndexOrThrow(_stmt,
            "operatingAirlineSuffix")
        val _cursorIndexOfIataOperatingAirline: Int = getColumnIndexOrThrow(_stmt, "iataOperatingAirline")
        val _cursorIndexOfIcaoOperatingAirline: Int = getColumnIndexOrThrow(_stmt, "icaoOperatingAirline")
        val _cursorIndexOfBaseAirport: Int = getColumnIndexOrThrow(_stmt, "baseAirport")
        val _cursorIndexOfDepartureAirport: Int = getColumnIndexOrThrow(_stmt, "departureAirport")
        val _cursorIndexOfArrivalAirport: Int = getColumnIndexOrThrow(_stmt, "arrivalAirport")
        val _cursorIndexOfDivertedAirport: Int = getColumnIndexOrThrow(_stmt, "divertedAirport")
        val _cursorIndexOfTerminal: Int = getColumnIndexOrThrow(_stmt, "terminal")
        val _cursorIndexOfPreviousTerminal: Int = getColumnIndexOrThrow(_stmt, "previousTerminal")
        val _cursorIndexOfGate: Int = getColumnIndexOrThrow(_stmt, "gate")
        val _cursorIndexOfPreviousGate: Int = getColumnIndexOrThrow(_stmt, "previousGate")
        val _cursorIndexOfParkingStand: Int = getColumnIndexOrThrow(_stmt, "parkingStand")
        val _cursorIndexOfBaggageHall: Int = getColumnIndexOrThrow(_stmt, "baggageHall")
        val _cursorIndexOfBaggageBelt: Int = getColumnIndexOrThrow(_stmt, "baggageBelt")
        val _cursorIndexOfPreviousBaggageBelt: Int = getColumnIndexOrThrow(_stmt, "previousBaggageBelt")
        val _cursorIndexOfTransferPoints: Int = getColumnIndexOrThrow(_stmt, "transferPoints")
        val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _cursorIndexOfOriginalStatus: Int = getColumnIndexOrThrow(_stmt, "originalStatus")
        val _cursorIndexOfIsDelayed: Int = getColumnIndexOrThrow(_stmt, "isDelayed")
        val _cursorIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _cursorIndexOfAircraftRegistration: Int = getColumnIndexOrThrow(_stmt,
            "aircraftRegistration")
        val _cursorIndexOfIsVisible: Int = getColumnIndexOrThrow(_stmt, "isVisible")
        val _cursorIndexOfScheduledTimestamp: Int = getColumnIndexOrThrow(_stmt, "scheduledTimestamp")
        val _cursorIndexOfEstimatedTimestamp: Int = getColumnIndexOrThrow(_stmt, "estimatedTimestamp")
        val _cursorIndexOfActualTimestamp: Int = getColumnIndexOrThrow(_stmt, "actualTimestamp")
        val _cursorIndexOfBestKnownTimestamp: Int = getColumnIndexOrThrow(_stmt, "bestKnownTimestamp")
        val _cursorIndexOfBoardingTimestamp: Int = getColumnIndexOrThrow(_stmt, "boardingTimestamp")
        val _cursorIndexOfGateClosingTimestamp: Int = getColumnIndexOrThrow(_stmt, "gateClosingTimestamp")
        val _cursorIndexOfGateOpenTimestamp: Int = getColumnIndexOrThrow(_stmt, "gateOpenTimestamp")
        val _cursorIndexOfOnBeltTimestamp: Int = getColumnIndexOrThrow(_stmt, "onBeltTimestamp")
        val _cursorIndexOfLastUpdatedTimestamp: Int = getColumnIndexOrThrow(_stmt, "lastUpdatedTimestamp")
        val _cursorIndexOfIataOperatingAirlineFlightNumber: Int = getColumnIndexOrThrow(_stmt,
            "iataOperatingAirlineFlightNumber")
        val _cursorIndexOfIcaoOperatingAirlineFlightNumber: Int = getColumnIndexOrThrow(_stmt,
            "icaoOperatingAirlineFlightNumber")
        val _cursorIndexOfDatabaseCreatedTimestamp: Int = getColumnIndexOrThrow(_stmt,
            "databaseCreatedTimestamp")
        val _cursorIndexOfDatabaseLastUpdatedTimestamp: Int = getColumnIndexOrThrow(_stmt,
            "databaseLastUpdatedTimestamp")
        // One map per relation, keyed by flight id. Each value list starts empty and is filled by
        // the matching load helper before any row is turned into a model.
        val _collectionCodeShare: ArrayMap<String, MutableList<CodeShareEntity>> = ArrayMap<String,
            MutableList<CodeShareEntity>>()
        val _collectionViaAirport: ArrayMap<String, MutableList<ViaAirportEntity>> = ArrayMap<String,
            MutableList<ViaAirportEntity>>()
        val _collectionCheckIn: ArrayMap<String, MutableList<FlightCheckInRoomEntity>> = ArrayMap<String,
            MutableList<FlightCheckInRoomEntity>>()
        // First pass: registers every returned flight id as a key in all three maps without
        // building any entity. This lets each child table be queried once for the whole result
        // instead of once per row.
        while (_stmt.step()) {
          val _tmpKey: String = _stmt.getText(_cursorIndexOfId)
          // containsKey keeps a second row with the same id from replacing the list already
          // registered, so both rows share one list.
          if (!_collectionCodeShare.containsKey(_tmpKey)) {
            _collectionCodeShare.put(_tmpKey, ArrayList<CodeShareEntity>())
          }
          val _tmpKey_1: String = _stmt.getText(_cursorIndexOfId)
          if (!_collectionViaAirport.containsKey(_tmpKey_1)) {
            _collectionViaAirport.put(_tmpKey_1, ArrayList<ViaAirportEntity>())
          }
          val _tmpKey_2: String = _stmt.getText(_cursorIndexOfId)
          if (!_collectionCheckIn.containsKey(_tmpKey_2)) {
            _collectionCheckIn.put(_tmpKey_2, ArrayList<FlightCheckInRoomEntity>())
          }
        }
        // reset rewinds the statement to before its first row and keeps the bound values, so the
        // second loop walks the same result again.
        _stmt.reset()
        // Each loader runs its own query on the same connection and appends child rows to the
        // lists in its map. They must run between the two passes, because the second pass reads
        // the lists as they stand at that point.
        loadCodeShares(_connection, _collectionCodeShare)
        loadViaAirports(_connection, _collectionViaAirport)
        loadCheckIns(_connection, _collectionCheckIn)
        val _result: MutableList<FlightDataModel> = ArrayList<FlightDataModel>()
        // Second pass: rebuilds each row into a FlightEntity and pairs it with the lists filled
        // above, keeping the order in which SQLite returns the rows.
        while (_stmt.step()) {
          val _item: FlightDataModel
          val _tmpFlight: FlightEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpScheduledDate: String
          _tmpScheduledDate = _stmt.getText(_cursorIndexOfScheduledDate)
          val _tmpArrival: Boolean
          val _tmp_1: Int
          // Read as Long and narrowed to Int before the non-zero test, mirroring the 1 or 0
          // written by bind.
          _tmp_1 = _stmt.getLong(_cursorIndexOfArrival).toInt()
          _tmpArrival = _tmp_1 != 0
          val _tmpOperatingAirlineFlightNumber: String
          _tmpOperatingAirlineFlightNumber = _stmt.getText(_cursorIndexOfOperatingAirlineFlightNumber)
          val _tmpOperatingAirlineTrackNumber: String
          _tmpOperatingAirlineTrackNumber = _stmt.getText(_cursorIndexOfOperatingAirlineTrackNumber)
          // Nullable columns are tested with isNull first. Non-null columns are read directly.
          val _tmpOperatingAirlineSuffix: String?
          if (_stmt.isNull(_cursorIndexOfOperatingAirlineSuffix)) {
            _tmpOperatingAirlineSuffix = null
          } else {
            _tmpOperatingAirlineSuffix = _stmt.getText(_cursorIndexOfOperatingAirlineSuffix)
          }
          val _tmpIataOperatingAirline: String
          _tmpIataOperatingAirline = _stmt.getText(_cursorIndexOfIataOperatingAirline)
          val _tmpIcaoOperatingAirline: String
          _tmpIcaoOperatingAirline = _stmt.getText(_cursorIndexOfIcaoOperatingAirline)
          val _tmpBaseAirport: String
          _tmpBaseAirport = _stmt.getText(_cursorIndexOfBaseAirport)
          val _tmpDepartureAirport: String
          _tmpDepartureAirport = _stmt.getText(_cursorIndexOfDepartureAirport)
          val _tmpArrivalAirport: String
          _tmpArrivalAirport = _stmt.getText(_cursorIndexOfArrivalAirport)
          val _tmpDivertedAirport: String?
          if (_stmt.isNull(_cursorIndexOfDivertedAirport)) {
            _tmpDivertedAirport = null
          } else {
            _tmpDivertedAirport = _stmt.getText(_cursorIndexOfDivertedAirport)
          }
          val _tmpTerminal: String?
          if (_stmt.isNull(_cursorIndexOfTerminal)) {
            _tmpTerminal = null
          } else {
            _tmpTerminal = _stmt.getText(_cursorIndexOfTerminal)
          }
          val _tmpPreviousTerminal: String?
          if (_stmt.isNull(_cursorIndexOfPreviousTerminal)) {
            _tmpPreviousTerminal = null
          } else {
            _tmpPreviousTerminal = _stmt.getText(_cursorIndexOfPreviousTerminal)
          }
          val _tmpGate: String?
          if (_stmt.isNull(_cursorIndexOfGate)) {
            _tmpGate = null
          } else {
            _tmpGate = _stmt.getText(_cursorIndexOfGate)
          }
          val _tmpPreviousGate: String?
          if (_stmt.isNull(_cursorIndexOfPreviousGate)) {
            _tmpPreviousGate = null
          } else {
            _tmpPreviousGate = _stmt.getText(_cursorIndexOfPreviousGate)
          }
          val _tmpParkingStand: String?
          if (_stmt.isNull(_cursorIndexOfParkingStand)) {
            _tmpParkingStand = null
          } else {
            _tmpParkingStand = _stmt.getText(_cursorIndexOfParkingStand)
          }
          val _tmpBaggageHall: String?
          if (_stmt.isNull(_cursorIndexOfBaggageHall)) {
            _tmpBaggageHall = null
          } else {
            _tmpBaggageHall = _stmt.getText(_cursorIndexOfBaggageHall)
          }
          val _tmpBaggageBelt: List<String>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_cursorIndexOfBaggageBelt)
          // fromJson is applied to the raw column text, reversing the toJson used in bind. What it
          // does with malformed text depends on Converters.
          _tmpBaggageBelt = __converters.fromJson(_tmp_2)
          val _tmpPreviousBaggageBelt: List<String>
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_cursorIndexOfPreviousBaggageBelt)
          _tmpPreviousBaggageBelt = __converters.fromJson(_tmp_3)
          val _tmpTransferPoints: List<String>
          val _tmp_4: String
          _tmp_4 = _stmt.getText(_cursorIndexOfTransferPoints)
          _tmpTransferPoints = __converters.fromJson(_tmp_4)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_cursorIndexOfStatus)
          val _tmpOriginalStatus: String?
          if (_stmt.isNull(_cursorIndexOfOriginalStatus)) {
            _tmpOriginalStatus = null
          } else {
            _tmpOriginalStatus = _stmt.getText(_cursorIndexOfOriginalStatus)
          }
          val _tmpIsDelayed: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_cursorIndexOfIsDelayed).toInt()
          _tmpIsDelayed = _tmp_5 != 0
          val _tmpIsDeleted: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_cursorIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp_6 != 0
          val _tmpAircraftRegistration: String?
          if (_stmt.isNull(_cursorIndexOfAircraftRegistration)) {
            _tmpAircraftRegistration = null
          } else {
            _tmpAircraftRegistration = _stmt.getText(_cursorIndexOfAircraftRegistration)
          }
          val _tmpIsVisible: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(_cursorIndexOfIsVisible).toInt()
          _tmpIsVisible = _tmp_7 != 0
          val _tmpScheduledTimestamp: Long
          _tmpScheduledTimestamp = _stmt.getLong(_cursorIndexOfScheduledTimestamp)
          val _tmpEstimatedTimestamp: Long?
          if (_stmt.isNull(_cursorIndexOfEstimatedTimestamp)) {
            _tmpEstimatedTimestamp = null
          } else {
            _tmpEstimatedTimestamp = _stmt.getLong(_cursorIndexOfEstimatedTimestamp)
          }
          val _tmpActualTimestamp: Long?
          if (_stmt.isNull(_cursorIndexOfActualTimestamp)) {
            _tmpActualTimestamp = null
          } else {
            _tmpActualTimestamp = _stmt.getLong(_cursorIndexOfActualTimestamp)
          }
          val _tmpBestKnownTimestamp: Long
          _tmpBestKnownTimestamp = _stmt.getLong(_cursorIndexOfBestKnownTimestamp)
          val _tmpBoardingTimestamp: Long?
          if (_stmt.isNull(_cursorIndexOfBoardingTimestamp)) {
            _tmpBoardingTimestamp = null
          } else {
            _tmpBoardingTimestamp = _stmt.getLong(_cursorIndexOfBoardingTimestamp)
          }
          val _tmpGateClosingTimestamp: Long?
          if (_stmt.isNull(_cursorIndexOfGateClosingTimestamp)) {
            _tmpGateClosingTimestamp = null
          } else {
            _tmpGateClosingTimestamp = _stmt.getLong(_cursorIndexOfGateClosingTimestamp)
          }
          val _tmpGateOpenTimestamp: Long?
          if (_stmt.isNull(_cursorIndexOfGateOpenTimestamp)) {
            _tmpGateOpenTimestamp = null
          } else {
            _tmpGateOpenTimestamp = _stmt.getLong(_cursorIndexOfGateOpenTimestamp)
          }
          val _tmpOnBeltTimestamp: Long?
          if (_stmt.isNull(_cursorIndexOfOnBeltTimestamp)) {
            _tmpOnBeltTimestamp = null
          } else {
            _tmpOnBeltTimestamp = _stmt.getLong(_cursorIndexOfOnBeltTimestamp)
          }
          val _tmpLastUpdatedTimestamp: Long
          _tmpLastUpdatedTimestamp = _stmt.getLong(_cursorIndexOfLastUpdatedTimestamp)
          val _tmpIataOperatingAirlineFlightNumber: String
          _tmpIataOperatingAirlineFlightNumber = _stmt.getText(_cursorIndexOfIataOperatingAirlineFlightNumber)
          val _tmpIcaoOperatingAirlineFlightNumber: String
          _tmpIcaoOperatingAirlineFlightNumber = _stmt.getText(_cursorIndexOfIcaoOperatingAirlineFlightNumber)
          val _tmpDatabaseCreatedTimestamp: Long
          _tmpDatabaseCreatedTimestamp = _stmt.getLong(_cursorIndexOfDatabaseCreatedTimestamp)
          val _tmpDatabaseLastUpdatedTimestamp: Long
          _tmpDatabaseLastUpdatedTimestamp = _stmt.getLong(_cursorIndexOfDatabaseLastUpdatedTimestamp)
          // Arguments are positional, so their order must match the FlightEntity constructor
          // exactly. The 40 values follow the same order as the columns in the insert statement.
          _tmpFlight = FlightEntity(_tmpId,_tmpScheduledDate,_tmpArrival,_tmpOperatingAirlineFlightNumber,_tmpOperatingAirlineTrackNumber,_tmpOperatingAirlineSuffix,_tmpIataOperatingAirline,_tmpIcaoOperatingAirline,_tmpBaseAirport,_tmpDepartureAirport,_tmpArrivalAirport,_tmpDivertedAirport,_tmpTerminal,_tmpPreviousTerminal,_tmpGate,_tmpPreviousGate,_tmpParkingStand,_tmpBaggageHall,_tmpBaggageBelt,_tmpPreviousBaggageBelt,_tmpTransferPoints,_tmpStatus,_tmpOriginalStatus,_tmpIsDelayed,_tmpIsDeleted,_tmpAircraftRegistration,_tmpIsVisible,_tmpScheduledTimestamp,_tmpEstimatedTimestamp,_tmpActualTimestamp,_tmpBestKnownTimestamp,_tmpBoardingTimestamp,_tmpGateClosingTimestamp,_tmpGateOpenTimestamp,_tmpOnBeltTimestamp,_tmpLastUpdatedTimestamp,_tmpIataOperatingAirlineFlightNumber,_tmpIcaoOperatingAirlineFlightNumber,_tmpDatabaseCreatedTimestamp,_tmpDatabaseLastUpdatedTimestamp)
          val _tmpCodeShareCollection: MutableList<CodeShareEntity>
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_cursorIndexOfId)
          // getValue throws if a key is absent. Every id read here was added as a key in the first
          // pass over the same rows, so the lookup finds the list filled by loadCodeShares, which
          // is empty if the flight has no code shares.
          _tmpCodeShareCollection = _collectionCodeShare.getValue(_tmpKey_3)
          val _tmpViaAirportCollection: MutableList<ViaAirportEntity>
          val _tmpKey_4: String
          _tmpKey_4 = _stmt.getText(_cursorIndexOfId)
          _tmpViaAirportCollection = _collectionViaAirport.getValue(_tmpKey_4)
          val _tmpCheckInCollection: MutableList<FlightCheckInRoomEntity>
          val _tmpKey_5: String
          _tmpKey_5 = _stmt.getText(_cursorIndexOfId)
          _tmpCheckInCollection = _collectionCheckIn.getValue(_tmpKey_5)
          // Rows that share one id receive the same list objects.
          _item = FlightDataModel(_tmpFlight,_tmpCodeShareCollection,_tmpViaAirportCollection,_tmpCheckInCollection)
          _result.add(_item)
        }
        // The list is empty when no row matches. It is the lambda's value and is returned after
        // finally has closed the statement.
        _result
      } finally {
        _stmt.close()
      }
    }
    // createFlow runs the lambda in a transaction, so the flight query and the three child queries
    // read one consistent state. It runs the lambda again whenever any of the four named tables
    // changes, so a write to checkIn alone re-emits the whole list.
    return createFlow(__db, true, arrayOf<String>("codeShare", "viaAirport", "checkIn", "flight"),
        _inputLambda)
  }

  /**
   * Observes the visible flights of one base airport whose ids are in the given set, with their
   * child rows attached. Ids that do not exist, are hidden or belong to another base airport are
   * absent from the list.
   */
  public override fun getFlightsByIds(ids: Set<String>, baseAirport: String):
      Flow<List<FlightDataModel>> {
    // Assembled with a StringBuilder because the number of IN placeholders depends on ids.size.
    // The resulting SQL is fixed for this call and reused on every run of the lambda.
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("        SELECT *")
    _stringBuilder.append("\n")
    _stringBuilder.append("        FROM flight")
    _stringBuilder.append("\n")
    _stringBuilder.append("        WHERE baseAirport = ")
    _stringBuilder.append("?")
    _stringBuilder.append("\n")
    _stringBuilder.append("            AND id IN(")
    val _inputSize: Int = ids.size
    // Appends one ? per id separated by commas, so three ids give IN(?,?,?). An empty set gives
    // IN(), which SQLite accepts as matching nothing, and the flow then emits empty lists.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("            AND isVisible = 1")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    val _inputLambda: Function1<SQLiteConnection, List<FlightDataModel>> = {_connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // baseAirport fills placeholder 1, and the ids fill 2 onward in the set's iteration order,
        // e.g. 2, 3 and 4 for three ids. The order does not affect an IN test; only the count has
        // to match.
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, baseAirport)
        _argIndex = 2
        // A Set has no duplicates, so each id uses exactly one of the placeholders appended above.
        for (_item: String in ids) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfScheduledDate: Int = getColumnIndexOrThrow(_stmt, "scheduledDate")
        val _cursorIndexOfArrival: Int = getColumnIndexOrThrow(_stmt, "arrival")
        val _cursorIndexOfOperatingAirlineFlightNumber: Int = getColumnIndexOrThrow(_stmt,
            "operatingAirlineFlightNumber")
        val _cursorIndexOfOperatingAirlineTrackNumber: Int = getColumnIndexOrThrow(_stmt,
            "operatingAirlineTrackNumber")
        val _cursorIndexOfOperatingAirlineSuffix: Int = getColumnIndexOrThrow(_stmt,
            "operatingAirlineSuffix")
        val _cursorIndexOfIataOperatingAirline: Int = getColumnIndexOrThrow(_stmt, "iataOperatingAirline")
        val _cursorIndexOfIcaoOperatingAirline: Int = getColumnIndexOrThrow(_stmt, "icaoOperatingAirline")
        val _cursorIndexOfBaseAirport: Int = getColumnIndexOrThrow(_stmt, "baseAirport")
        val _cursorIndexOfDepartureAirport: Int = getColumnIndexOrThrow(_stmt, "departureAirport")
        val _cursorIndexOfArrivalAirport: Int = getColumnIndexOrThrow(_stmt, "arrivalAirport")
        val _cursorIndexOfDivertedAirport: Int = getColumnIndexOrThrow(_stmt, "divertedAirport")
        val _cursorIndexOfTerminal: Int = getColumnIndexOrThrow(_stmt, "terminal")
        val _cursorIndexOfPreviousTerminal: Int = getColumnIndexOrThrow(_stmt, "previousTerminal")
        val _cursorIndexOfGate: Int = getColumnIndexOrThrow(_stmt, "gate")
        val _cursorIndexOfPreviousGate: Int = getColumnIndexOrThrow(_stmt, "previousGate")
        val _cursorIndexOfParkingStand: Int = getColumnIndexOrThrow(_stmt, "parkingStand")
        val _cursorIndexOfBaggageHall: Int = getColumnIndexOrThrow(_stmt, "baggageHall")
        val _cursorIndexOfBaggageBelt: Int = getColumnIndexOrThrow(_stmt, "baggageBelt")
        val _cursorIndexOfPreviousBaggageBelt: Int = getColumnIndexOrThrow(_stmt, "previousBaggageBelt")
        val _cursorIndexOfTransferPoints: Int = getColumnIndexOrThrow(_stmt, "transferPoints")
        val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _cursorIndexOfOriginalStatus: Int = getColumnIndexOrThrow(_stmt, "originalStatus")
        val _cursorIndexOfIsDelayed: Int = getColumnIndexOrThrow(_stmt, "isDelayed")
        val _cursorIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _cursorIndexOfAircraftRegistration: Int = getColumnIndexOrThrow(_stmt,
            "aircraftRegistration")
        val _cursorIndexOfIsVisible: Int = getColumnIndexOrThrow(_stmt, "isVisible")
        val _cursorIndexOfScheduledTimestamp: Int = getColumnIndexOrThrow(_stmt, "scheduledTimestamp")
        val _cursorIndexOfEstimatedTimestamp: Int = getColumnIndexOrThrow(_stmt, "estimatedTimestamp")
        val _cursorIndexOfActualTimestamp: Int = getColumnIndexOrThrow(_stmt, "actualTimestamp")
        val _cursorIndexOfBestKnownTimestamp: Int = getColumnIndexOrThrow(_stmt, "bestKnownTimestamp")
        val _cursorIndexOfBoardingTimestamp: Int = getColumnIndexOrThrow(_stmt, "boardingTimestamp")
        val _cursorIndexOfGateClosingTimestamp: Int = getColumnIndexOrThrow(_stmt, "gateClosingTimestamp")
        val _cursorIndexOfGateOpenTimestamp: Int = getColumnIndexOrThrow(_stmt, "gateOpenTimestamp")
        val _cursorIndexOfOnBeltTimestamp: Int = getColumnIndexOrThrow(_stmt, "onBeltTimestamp")
        val _cursorIndexOfLastUpdatedTimestamp: Int = getColumnIndexOrThrow(_stmt, "lastUpdatedTimestamp")
        val _cursorIndexOfIataOperatingAirlineFlightNumber: Int = getColumnIndexOrThrow(_stmt,
            "iataOperatingAirlineFlightNumber")
        val _cursorIndexOfIcaoOperatingAirlineFlightNumber: Int = getColumnIndexOrThrow(_stmt,
            "icaoOperatingAirlineFlightNumber")
        val _cursorIndexOfDatabaseCreatedTimestamp: Int = getColumnIndexOrThrow(_stmt,
            "databaseCreatedTimestamp")
        val _cursorIndexOfDatabaseLastUpdatedTimestamp: Int = getColumnIndexOrThrow(_stmt,
            "databaseLastUpdatedTimestamp")
        val _collectionCodeShare: ArrayMap<String, MutableList<CodeShareEntity>> = ArrayMap<String,
            MutableList<CodeShareEntity>>()
        val _collectionViaAirport: ArrayMap<String, MutableList<ViaAirportEntity>> = ArrayMap<String,
            MutableList<ViaAirportEntity>>()
        val _collectionCheckIn: ArrayMap<String, MutableList<FlightCheckInRoomEntity>> = ArrayMap<String,
            MutableList<FlightCheckInRoomEntity>>()
        // The first pass and the child loads work as in getFlightsInRange. The maps are created
        // anew on each run of the lambda, so lists never carry rows over from an earlier emission.
        while (_stmt.step()) {
          val _tmpKey: String = _stmt.getText(_cursorIndexOfId)
          if (!_collectionCodeShare.containsKey(_tmpKey)) {
            _collectionCodeShare.put(_tmpKey, ArrayList<CodeShareEntity>())
          }
          val _tmpKey_1: String = _stmt.getText(_cursorIndexOfId)
          if (!_collectionViaAirport.containsKey(_tmpKey_1)) {
            _collectionViaAirport.put(_tmpKey_1, ArrayList<ViaAirportEntity>())
          }
          val _tmpKey_2: String = _stmt.getText(_cursorIndexOfId)
          if (!_collectionCheckIn.containsKey(_tmpKey_2)) {
            _collectionCheckIn.put(_tmpKey_2, ArrayList<FlightCheckInRoomEntity>())
          }
        }
        _stmt.reset()
        loadCodeShares(_connection, _collectionCodeShare)
        loadViaAirports(_connection, _collectionViaAirport)
        loadCheckIns(_connection, _collectionCheckIn)
        val _result: MutableList<FlightDataModel> = ArrayList<FlightDataModel>()
        // Builds one FlightDataModel per returned row, in the order SQLite returns them, which
        // need not be the iteration order of ids.
        while (_stmt.step()) {
          val _item_1: FlightDataModel
          val _tmpFlight: FlightEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpScheduledDate: String
          _tmpScheduledDate = _stmt.getText(_cursorIndexOfScheduledDate)
          val _tmpArrival: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_cursorIndexOfArrival).toInt()
          _tmpArrival = _tmp != 0
          val _tmpOperatingAirlineFlightNumber: String
          _tmpOperatingAirlineFlightNumber = _stmt.getText(_cursorIndexOfOperatingAirlineFlightNumber)
          val _tmpOperatingAirlineTrackNumber: String
          _tmpOperatingAirlineTrackNumber = _stmt.getText(_cursorIndexOfOperatingAirlineTrackNumber)
          val _tmpOperatingAirlineSuffix: String?
          if (_stmt.isNull(_cursorIndexOfOperatingAirlineSuffix)) {
            _tmpOperatingAirlineSuffix = null
          } else {
            _tmpOperatingAirlineSuffix = _stmt.getText(_cursorIndexOfOperatingAirlineSuffix)
          }
          val _tmpIataOperatingAirline: String
          _tmpIataOperatingAirline = _stmt.getText(_cursorIndexOfIataOperatingAirline)
          val _tmpIcaoOperatingAirline: String
          _tmpIcaoOperatingAirline = _stmt.getText(_cursorIndexOfIcaoOperatingAirline)
          val _tmpBaseAirport: String
          _tmpBaseAirport = _stmt.getText(_cursorIndexOfBaseAirport)
          val _tmpDepartureAirport: String
          _tmpDepartureAirport = _stmt.getText(_cursorIndexOfDepartureAirport)
          val _tmpArrivalAirport: String
          _tmpArrivalAirport = _stmt.getText(_cursorIndexOfArrivalAirport)
          val _tmpDivertedAirport: String?
          if (_stmt.isNull(_cursorIndexOfDivertedAirport)) {
            _tmpDivertedAirport = null
          } else {
            _tmpDivertedAirport = _stmt.getText(_cursorIndexOfDivertedAirport)
          }
          val _tmpTerminal: String?
          if (_stmt.isNull(_cursorIndexOfTerminal)) {
            _tmpTerminal = null
          } else {
            _tmpTerminal = _stmt.getText(_cursorIndexOfTerminal)
          }
          val _tmpPreviousTerminal: String?
          if (_stmt.isNull(_cursorIndexOfPreviousTerminal)) {
            _tmpPreviousTerminal = null
          } else {
            _tmpPreviousTerminal = _stmt.getText(_cursorIndexOfPreviousTerminal)
          }
          val _tmpGate: String?
          if (_stmt.isNull(_cursorIndexOfGate)) {
            _tmpGate = null
          } else {
            _tmpGate = _stmt.getText(_cursorIndexOfGate)
          }
          val _tmpPreviousGate: String?
          if (_stmt.isNull(_cursorIndexOfPreviousGate)) {
            _tmpPreviousGate = null
          } else {
            _tmpPreviousGate = _stmt.getText(_cursorIndexOfPreviousGate)
          }
          val _tmpParkingStand: String?
          if (_stmt.isNull(_cursorIndexOfParkingStand)) {
            _tmpParkingStand = null
          } else {
            _tmpParkingStand = _stmt.getText(_cursorIndexOfParkingStand)
          }
          val _tmpBaggageHall: String?
          if (_stmt.isNull(_cursorIndexOfBaggageHall)) {
            _tmpBaggageHall = null
          } else {
            _tmpBaggageHall = _stmt.getText(_cursorIndexOfBaggageHall)
          }
          val _tmpBaggageBelt: List<String>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_cursorIndexOfBaggageBelt)
          _tmpBaggageBelt = __converters.fromJson(_tmp_1)
          val _tmpPreviousBaggageBelt: List<String>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_cursorIndexOfPreviousBaggageBelt)
          _tmpPreviousBaggageBelt = __converters.fromJson(_tmp_2)
          val _tmpTransferPoints: List<String>
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_cursorIndexOfTransferPoints)
          _tmpTransferPoints = __converters.fromJson(_tmp_3)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_cursorIndexOfStatus)
          val _tmpOriginalStatus: String?
          if (_stmt.isNull(_cursorIndexOfOriginalStatus)) {
            _tmpOriginalStatus = null
          } else {
            _tmpOriginalStatus = _stmt.getText(_cursorIndexOfOriginalStatus)
          }
          val _tmpIsDelayed: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_cursorIndexOfIsDelayed).toInt()
          _tmpIsDelayed = _tmp_4 != 0
          val _tmpIsDeleted: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_cursorIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp_5 != 0
          val _tmpAircraftRegistration: String?
          if (_stmt.isNull(_cursorIndexOfAircraftRegistration)) {
            _tmpAircraftRegistration = null
          } else {
            _tmpAircraftRegistration = _stmt.getText(_cursorIndexOfAircraftRegistration)
          }
          val _tmpIsVisible: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_cursorIndexOfIsVisible).toInt()
          _tmpIsVisible = _tmp_6 != 0
          val _tmpScheduledTimestamp: Long
          _tmpScheduledTimestamp = _stmt.getLong(_cursorIndexOfScheduledTimestamp)
          val _tmpEstimatedTimestamp: Long?
          if (_stmt.isNull(_cursorIndexOfEstimatedTimestamp)) {
            _tmpEstimatedTimestamp = null
          } else {
            _tmpEstimatedTimestamp = _stmt.getLong(_cursorIndexOfEstimatedTimestamp)
          }
          val _tmpActualTimestamp: Long?
          if (_stmt.isNull(_cursorIndexOfActualTimestamp)) {
            _tmpActualTimestamp = null
          } else {
            _tmpActualTimestamp = _stmt.getLong(_cursorIndexOfActualTimestamp)
          }
          val _tmpBestKnownTimestamp: Long
          _tmpBestKnownTimestamp = _stmt.getLong(_cursorIndexOfBestKnownTimestamp)
          val _tmpBoardingTimestamp: Long?
          if (_stmt.isNull(_cursorIndexOfBoardingTimestamp)) {
            _tmpBoardingTimestamp = null
          } else {
            _tmpBoardingTimestamp = _stmt.getLong(_cursorIndexOfBoardingTimestamp)
          }
          val _tmpGateClosingTimestamp: Long?
          if (_stmt.isNull(_cursorIndexOfGateClosingTimestamp)) {
            _tmpGateClosingTimestamp = null
          } else {
            _tmpGateClosingTimestamp = _stmt.getLong(_cursorIndexOfGateClosingTimestamp)
          }
          val _tmpGateOpenTimestamp: Long?
          if (_stmt.isNull(_cursorIndexOfGateOpenTimestamp)) {
            _tmpGateOpenTimestamp = null
          } else {
            _tmpGateOpenTimestamp = _stmt.getLong(_cursorIndexOfGateOpenTimestamp)
          }
          val _tmpOnBeltTimestamp: Long?
          if (_stmt.isNull(_cursorIndexOfOnBeltTimestamp)) {
            _tmpOnBeltTimestamp = null
          } else {
            _tmpOnBeltTimestamp = _stmt.getLong(_cursorIndexOfOnBeltTimestamp)
          }
          val _tmpLastUpdatedTimestamp: Long
          _tmpLastUpdatedTimestamp = _stmt.getLong(_cursorIndexOfLastUpdatedTimestamp)
          val _tmpIataOperatingAirlineFlightNumber: String
          _tmpIataOperatingAirlineFlightNumber = _stmt.getText(_cursorIndexOfIataOperatingAirlineFlightNumber)
          val _tmpIcaoOperatingAirlineFlightNumber: String
          _tmpIcaoOperatingAirlineFlightNumber = _stmt.getText(_cursorIndexOfIcaoOperatingAirlineFlightNumber)
          val _tmpDatabaseCreatedTimestamp: Long
          _tmpDatabaseCreatedTimestamp = _stmt.getLong(_cursorIndexOfDatabaseCreatedTimestamp)
          val _tmpDatabaseLastUpdatedTimestamp: Long
          _tmpDatabaseLastUpdatedTimestamp = _stmt.getLong(_cursorIndexOfDatabaseLastUpdatedTimestamp)
          _tmpFlight = FlightEntity(_tmpId,_tmpScheduledDate,_tmpArrival,_tmpOperatingAirlineFlightNumber,_tmpOperatingAirlineTrackNumber,_tmpOperatingAirlineSuffix,_tmpIataOperatingAirline,_tmpIcaoOperatingAirline,_tmpBaseAirport,_tmpDepartureAirport,_tmpArrivalAirport,_tmpDivertedAirport,_tmpTerminal,_tmpPreviousTerminal,_tmpGate,_tmpPreviousGate,_tmpParkingStand,_tmpBaggageHall,_tmpBaggageBelt,_tmpPreviousBaggageBelt,_tmpTransferPoints,_tmpStatus,_tmpOriginalStatus,_tmpIsDelayed,_tmpIsDeleted,_tmpAircraftRegistration,_tmpIsVisible,_tmpScheduledTimestamp,_tmpEstimatedTimestamp,_tmpActualTimestamp,_tmpBestKnownTimestamp,_tmpBoardingTimestamp,_tmpGateClosingTimestamp,_tmpGateOpenTimestamp,_tmpOnBeltTimestamp,_tmpLastUpdatedTimestamp,_tmpIataOperatingAirlineFlightNumber,_tmpIcaoOperatingAirlineFlightNumber,_tmpDatabaseCreatedTimestamp,_tmpDatabaseLastUpdatedTimestamp)
          val _tmpCodeShareCollection: MutableList<CodeShareEntity>
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_cursorIndexOfId)
          _tmpCodeShareCollection = _collectionCodeShare.getValue(_tmpKey_3)
          val _tmpViaAirportCollection: MutableList<ViaAirportEntity>
          val _tmpKey_4: String
          _tmpKey_4 = _stmt.getText(_cursorIndexOfId)
          _tmpViaAirportCollection = _collectionViaAirport.getValue(_tmpKey_4)
          val _tmpCheckInCollection: MutableList<FlightCheckInRoomEntity>
          val _tmpKey_5: String
          _tmpKey_5 = _stmt.getText(_cursorIndexOfId)
          _tmpCheckInCollection = _collectionCheckIn.getValue(_tmpKey_5)
          _item_1 = FlightDataModel(_tmpFlight,_tmpCodeShareCollection,_tmpViaAirportCollection,_tmpCheckInCollection)
          _result.add(_item_1)
        }
        // An empty list when none of the ids match a visible flight of this base airport.
        _result
      } finally {
        _stmt.close()
      }
    }
    // Re-queries on changes to any of the four tables. The ids set and baseAirport are captured
    // once and used on every run.
    return createFlow(__db, true, arrayOf<String>("codeShare", "viaAirport", "checkIn", "flight"),
        _inputLambda)
  }

  /**
   * Observes a single visible flight by id within one base airport, with its child rows. It emits
   * null while no such flight exists.
   */
  public override fun getFlightById(id: String, baseAirport: String): Flow<FlightDataModel?> {
    val _sql: String = """
        |
        |        SELECT *
        |        FROM flight
        |        WHERE baseAirport = ?
        |            AND id = ?
        |            AND isVisible = 1
        |        
        """.trimMargin()
    // Same two-pass shape as the list queries, but only one row is turned into a model.
    val _inputLambda: Function1<SQLiteConnection, FlightDataModel?> = {_connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, baseAirport)
        _argIndex = 2
        _stmt.bindText(_argIndex, id)
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfScheduledDate: Int = getColumnIndexOrThrow(_stmt, "scheduledDate")
        val _cursorIndexOfArrival: Int = getColumnIndexOrThrow(_stmt, "arrival")
        val _cursorIndexOfOperatingAirlineFlightNumber: Int = getColumnIndexOrThrow(_stmt,
            "operatingAirlineFlightNumber")
        val _cursorIndexOfOperatingAirlineTrackNumber: Int = getColumnIndexOrThrow(_stmt,
            "operatingAirlineTrackNumber")
        val _cursorIndexOfOperatingAirlineSuffix: Int = getColumnIndexOrThrow(_stmt,
            "operatingAirlineSuffix")
        val _cursorIndexOfIataOperatingAirline: Int = getColumnIndexOrThrow(_stmt, "iataOperatingAirline")
        val _cursorIndexOfIcaoOperatingAirline: Int = getColumnIndexOrThrow(_stmt, "icaoOperatingAirline")
        val _cursorIndexOfBaseAirport: Int = getColumnIndexOrThrow(_stmt, "baseAirport")
        val _cursorIndexOfDepartureAirport: Int = getColumnIndexOrThrow(_stmt, "departureAirport")
        val _cursorIndexOfArrivalAirport: Int = getColumnIndexOrThrow(_stmt, "arrivalAirport")
        val _cursorIndexOfDivertedAirport: Int = getColumnIndexOrThrow(_stmt, "divertedAirport")
        val _cursorIndexOfTerminal: Int = getColumnIndexOrThrow(_stmt, "terminal")
        val _cursorIndexOfPreviousTerminal: Int = getColumnIndexOrThrow(_stmt, "previousTerminal")
        val _cursorIndexOfGate: Int = getColumnIndexOrThrow(_stmt, "gate")
        val _cursorIndexOfPreviousGate: Int = getColumnIndexOrThrow(_stmt, "previousGate")
        val _cursorIndexOfParkingStand: Int = getColumnIndexOrThrow(_stmt, "parkingStand")
        val _cursorIndexOfBaggageHall: Int = getColumnIndexOrThrow(_stmt, "baggageHall")
        val _cursorIndexOfBaggageBelt: Int = getColumnIndexOrThrow(_stmt, "baggageBelt")
        val _cursorIndexOfPreviousBaggageBelt: Int = getColumnIndexOrThrow(_stmt, "previousBaggageBelt")
        val _cursorIndexOfTransferPoints: Int = getColumnIndexOrThrow(_stmt, "transferPoints")
        val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _cursorIndexOfOriginalStatus: Int = getColumnIndexOrThrow(_stmt, "originalStatus")
        val _cursorIndexOfIsDelayed: Int = getColumnIndexOrThrow(_stmt, "isDelayed")
        val _cursorIndexOfIsDeleted: Int = getColumnIndexOrThrow(_stmt, "isDeleted")
        val _cursorIndexOfAircraftRegistration: Int = getColumnIndexOrThrow(_stmt,
            "aircraftRegistration")
        val _cursorIndexOfIsVisible: Int = getColumnIndexOrThrow(_stmt, "isVisible")
        val _cursorIndexOfScheduledTimestamp: Int = getColumnIndexOrThrow(_stmt, "scheduledTimestamp")
        val _cursorIndexOfEstimatedTimestamp: Int = getColumnIndexOrThrow(_stmt, "estimatedTimestamp")
        val _cursorIndexOfActualTimestamp: Int = getColumnIndexOrThrow(_stmt, "actualTimestamp")
        val _cursorIndexOfBestKnownTimestamp: Int = getColumnIndexOrThrow(_stmt, "bestKnownTimestamp")
        val _cursorIndexOfBoardingTimestamp: Int = getColumnIndexOrThrow(_stmt, "boardingTimestamp")
        val _cursorIndexOfGateClosingTimestamp: Int = getColumnIndexOrThrow(_stmt, "gateClosingTimestamp")
        val _cursorIndexOfGateOpenTimestamp: Int = getColumnIndexOrThrow(_stmt, "gateOpenTimestamp")
        val _cursorIndexOfOnBeltTimestamp: Int = getColumnIndexOrThrow(_stmt, "onBeltTimestamp")
        val _cursorIndexOfLastUpdatedTimestamp: Int = getColumnIndexOrThrow(_stmt, "lastUpdatedTimestamp")
        val _cursorIndexOfIataOperatingAirlineFlightNumber: Int = getColumnIndexOrThrow(_stmt,
            "iataOperatingAirlineFlightNumber")
        val _cursorIndexOfIcaoOperatingAirlineFlightNumber: Int = getColumnIndexOrThrow(_stmt,
            "icaoOperatingAirlineFlightNumber")
        val _cursorIndexOfDatabaseCreatedTimestamp: Int = getColumnIndexOrThrow(_stmt,
            "databaseCreatedTimestamp")
        val _cursorIndexOfDatabaseLastUpdatedTimestamp: Int = getColumnIndexOrThrow(_stmt,
            "databaseLastUpdatedTimestamp")
        val _collectionCodeShare: ArrayMap<String, MutableList<CodeShareEntity>> = ArrayMap<String,
            MutableList<CodeShareEntity>>()
        val _collectionViaAirport: ArrayMap<String, MutableList<ViaAirportEntity>> = ArrayMap<String,
            MutableList<ViaAirportEntity>>()
        val _collectionCheckIn: ArrayMap<String, MutableList<FlightCheckInRoomEntity>> = ArrayMap<String,
            MutableList<FlightCheckInRoomEntity>>()
        // The first pass walks every matching row. If more than one row matched, all their ids
        // would be keyed and their children loaded, even though only the first row is used below.
        while (_stmt.step()) {
          val _tmpKey: String = _stmt.getText(_cursorIndexOfId)
          if (!_collectionCodeShare.containsKey(_tmpKey)) {
            _collectionCodeShare.put(_tmpKey, ArrayList<CodeShareEntity>())
          }
          val _tmpKey_1: String = _stmt.getText(_cursorIndexOfId)
          if (!_collectionViaAirport.containsKey(_tmpKey_1)) {
            _collectionViaAirport.put(_tmpKey_1, ArrayList<ViaAirportEntity>())
          }
          val _tmpKey_2: String = _stmt.getText(_cursorIndexOfId)
          if (!_collectionCheckIn.containsKey(_tmpKey_2)) {
            _collectionCheckIn.put(_tmpKey_2, ArrayList<FlightCheckInRoomEntity>())
          }
        }
        _stmt.reset()
        loadCodeShares(_connection, _collectionCodeShare)
        loadViaAirports(_connection, _collectionViaAirport)
        loadCheckIns(_connection, _collectionCheckIn)
        val _result: FlightDataModel?
        if (_stmt.step()) {
          val _tmpFlight: FlightEntity
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpScheduledDate: String
          _tmpScheduledDate = _stmt.getText(_cursorIndexOfScheduledDate)
          val _tmpArrival: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_cursorIndexOfArrival).toInt()
          _tmpArrival = _tmp != 0
          val _tmpOperatingAirlineFlightNumber: String
          _tmpOperatingAirlineFlightNumber = _stmt.getText(_cursorIndexOfOperatingAirlineFlightNumber)
          val _tmpOperatingAirlineTrackNumber: String
          _tmpOperatingAirlineTrackNumber = _stmt.getText(_cursorIndexOfOperatingAirlineTrackNumber)
          val _tmpOperatingAirlineSuffix: String?
          if (_stmt.isNull(_cursorIndexOfOperatingAirlineSuffix)) {
            _tmpOperatingAirlineSuffix = null
          } else {
            _tmpOperatingAirlineSuffix = _stmt.getText(_cursorIndexOfOperatingAirlineSuffix)
          }
          val _tmpIataOperatingAirline: String
          _tmpIataOperatingAirline = _stmt.getText(_cursorIndexOfIataOperatingAirline)
          val _tmpIcaoOperatingAirline: String
          _tmpIcaoOperatingAirline = _stmt.getText(_cursorIndexOfIcaoOperatingAirline)
          val _tmpBaseAirport: String
          _tmpBaseAirport = _stmt.getText(_cursorIndexOfBaseAirport)
          val _tmpDepartureAirport: String
          _tmpDepartureAirport = _stmt.getText(_cursorIndexOfDepartureAirport)
          val _tmpArrivalAirport: String
          _tmpArrivalAirport = _stmt.getText(_cursorIndexOfArrivalAirport)
          val _tmpDivertedAirport: String?
          if (_stmt.isNull(_cursorIndexOfDivertedAirport)) {
            _tmpDivertedAirport = null
          } else {
            _tmpDivertedAirport = _stmt.getText(_cursorIndexOfDivertedAirport)
          }
          val _tmpTerminal: String?
          if (_stmt.isNull(_cursorIndexOfTerminal)) {
            _tmpTerminal = null
          } else {
            _tmpTerminal = _stmt.getText(_cursorIndexOfTerminal)
          }
          val _tmpPreviousTerminal: String?
          if (_stmt.isNull(_cursorIndexOfPreviousTerminal)) {
            _tmpPreviousTerminal = null
          } else {
            _tmpPreviousTerminal = _stmt.getText(_cursorIndexOfPreviousTerminal)
          }
          val _tmpGate: String?
          if (_stmt.isNull(_cursorIndexOfGate)) {
            _tmpGate = null
          } else {
            _tmpGate = _stmt.getText(_cursorIndexOfGate)
          }
          val _tmpPreviousGate: String?
          if (_stmt.isNull(_cursorIndexOfPreviousGate)) {
            _tmpPreviousGate = null
          } else {
            _tmpPreviousGate = _stmt.getText(_cursorIndexOfPreviousGate)
          }
          val _tmpParkingStand: String?
          if (_stmt.isNull(_cursorIndexOfParkingStand)) {
            _tmpParkingStand = null
          } else {
            _tmpParkingStand = _stmt.getText(_cursorIndexOfParkingStand)
          }
          val _tmpBaggageHall: String?
          if (_stmt.isNull(_cursorIndexOfBaggageHall)) {
            _tmpBaggageHall = null
          } else {
            _tmpBaggageHall = _stmt.getText(_cursorIndexOfBaggageHall)
          }
          val _tmpBaggageBelt: List<String>
          val _tmp_1: String
          _tmp_1 = _stmt.getText(_cursorIndexOfBaggageBelt)
          _tmpBaggageBelt = __converters.fromJson(_tmp_1)
          val _tmpPreviousBaggageBelt: List<String>
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_cursorIndexOfPreviousBaggageBelt)
          _tmpPreviousBaggageBelt = __converters.fromJson(_tmp_2)
          val _tmpTransferPoints: List<String>
          val _tmp_3: String
          _tmp_3 = _stmt.getText(_cursorIndexOfTransferPoints)
          _tmpTransferPoints = __converters.fromJson(_tmp_3)
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_cursorIndexOfStatus)
          val _tmpOriginalStatus: String?
          if (_stmt.isNull(_cursorIndexOfOriginalStatus)) {
            _tmpOriginalStatus = null
          } else {
            _tmpOriginalStatus = _stmt.getText(_cursorIndexOfOriginalStatus)
          }
          val _tmpIsDelayed: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(_cursorIndexOfIsDelayed).toInt()
          _tmpIsDelayed = _tmp_4 != 0
          val _tmpIsDeleted: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(_cursorIndexOfIsDeleted).toInt()
          _tmpIsDeleted = _tmp_5 != 0
          val _tmpAircraftRegistration: String?
          if (_stmt.isNull(_cursorIndexOfAircraftRegistration)) {
            _tmpAircraftRegistration = null
          } else {
            _tmpAircraftRegistration = _stmt.getText(_cursorIndexOfAircraftRegistration)
          }
          val _tmpIsVisible: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(_cursorIndexOfIsVisible).toInt()
          _tmpIsVisible = _tmp_6 != 0
          val _tmpScheduledTimestamp: Long
          _tmpScheduledTimestamp = _stmt.getLong(_cursorIndexOfScheduledTimestamp)
          val _tmpEstimatedTimestamp: Long?
          if (_stmt.isNull(_cursorIndexOfEstimatedTimestamp)) {
            _tmpEstimatedTimestamp = null
          } else {
            _tmpEstimatedTimestamp = _stmt.getLong(_cursorIndexOfEstimatedTimestamp)
          }
          val _tmpActualTimestamp: Long?
          if (_stmt.isNull(_cursorIndexOfActualTimestamp)) {
            _tmpActualTimestamp = null
          } else {
            _tmpActualTimestamp = _stmt.getLong(_cursorIndexOfActualTimestamp)
          }
          val _tmpBestKnownTimestamp: Long
          _tmpBestKnownTimestamp = _stmt.getLong(_cursorIndexOfBestKnownTimestamp)
          val _tmpBoardingTimestamp: Long?
          if (_stmt.isNull(_cursorIndexOfBoardingTimestamp)) {
            _tmpBoardingTimestamp = null
          } else {
            _tmpBoardingTimestamp = _stmt.getLong(_cursorIndexOfBoardingTimestamp)
          }
          val _tmpGateClosingTimestamp: Long?
          if (_stmt.isNull(_cursorIndexOfGateClosingTimestamp)) {
            _tmpGateClosingTimestamp = null
          } else {
            _tmpGateClosingTimestamp = _stmt.getLong(_cursorIndexOfGateClosingTimestamp)
          }
          val _tmpGateOpenTimestamp: Long?
          if (_stmt.isNull(_cursorIndexOfGateOpenTimestamp)) {
            _tmpGateOpenTimestamp = null
          } else {
            _tmpGateOpenTimestamp = _stmt.getLong(_cursorIndexOfGateOpenTimestamp)
          }
          val _tmpOnBeltTimestamp: Long?
          if (_stmt.isNull(_cursorIndexOfOnBeltTimestamp)) {
            _tmpOnBeltTimestamp = null
          } else {
            _tmpOnBeltTimestamp = _stmt.getLong(_cursorIndexOfOnBeltTimestamp)
          }
          val _tmpLastUpdatedTimestamp: Long
          _tmpLastUpdatedTimestamp = _stmt.getLong(_cursorIndexOfLastUpdatedTimestamp)
          val _tmpIataOperatingAirlineFlightNumber: String
          _tmpIataOperatingAirlineFlightNumber = _stmt.getText(_cursorIndexOfIataOperatingAirlineFlightNumber)
          val _tmpIcaoOperatingAirlineFlightNumber: String
          _tmpIcaoOperatingAirlineFlightNumber = _stmt.getText(_cursorIndexOfIcaoOperatingAirlineFlightNumber)
          val _tmpDatabaseCreatedTimestamp: Long
          _tmpDatabaseCreatedTimestamp = _stmt.getLong(_cursorIndexOfDatabaseCreatedTimestamp)
          val _tmpDatabaseLastUpdatedTimestamp: Long
          _tmpDatabaseLastUpdatedTimestamp = _stmt.getLong(_cursorIndexOfDatabaseLastUpdatedTimestamp)
          _tmpFlight = FlightEntity(_tmpId,_tmpScheduledDate,_tmpArrival,_tmpOperatingAirlineFlightNumber,_tmpOperatingAirlineTrackNumber,_tmpOperatingAirlineSuffix,_tmpIataOperatingAirline,_tmpIcaoOperatingAirline,_tmpBaseAirport,_tmpDepartureAirport,_tmpArrivalAirport,_tmpDivertedAirport,_tmpTerminal,_tmpPreviousTerminal,_tmpGate,_tmpPreviousGate,_tmpParkingStand,_tmpBaggageHall,_tmpBaggageBelt,_tmpPreviousBaggageBelt,_tmpTransferPoints,_tmpStatus,_tmpOriginalStatus,_tmpIsDelayed,_tmpIsDeleted,_tmpAircraftRegistration,_tmpIsVisible,_tmpScheduledTimestamp,_tmpEstimatedTimestamp,_tmpActualTimestamp,_tmpBestKnownTimestamp,_tmpBoardingTimestamp,_tmpGateClosingTimestamp,_tmpGateOpenTimestamp,_tmpOnBeltTimestamp,_tmpLastUpdatedTimestamp,_tmpIataOperatingAirlineFlightNumber,_tmpIcaoOperatingAirlineFlightNumber,_tmpDatabaseCreatedTimestamp,_tmpDatabaseLastUpdatedTimestamp)
          val _tmpCodeShareCollection: MutableList<CodeShareEntity>
          val _tmpKey_3: String
          _tmpKey_3 = _stmt.getText(_cursorIndexOfId)
          _tmpCodeShareCollection = _collectionCodeShare.getValue(_tmpKey_3)
          val _tmpViaAirportCollection: MutableList<ViaAirportEntity>
          val _tmpKey_4: String
          _tmpKey_4 = _stmt.getText(_cursorIndexOfId)
          _tmpViaAirportCollection = _collectionViaAirport.getValue(_tmpKey_4)
          val _tmpCheckInCollection: MutableList<FlightCheckInRoomEntity>
          val _tmpKey_5: String
          _tmpKey_5 = _stmt.getText(_cursorIndexOfId)
          _tmpCheckInCollection = _collectionCheckIn.getValue(_tmpKey_5)
          _result = FlightDataModel(_tmpFlight,_tmpCodeShareCollection,_tmpViaAirportCollection,_tmpCheckInCollection)
        } else {
          // A missing row is null: the id does not exist, belongs to another baseAirport or has
          // isVisible = 0.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
    // Each change to flight, codeShare, viaAirport or checkIn re-runs the query. A flight that
    // becomes hidden, is deleted or moves to another baseAirport makes the flow emit null.
    return createFlow(__db, true, arrayOf<String>("codeShare", "viaAirport", "checkIn", "flight"),
        _inputLambda)
  }

  /**
   * Deletes flights of one base airport scheduled in [start, end] whose
   * databaseLastUpdatedTimestamp is strictly below notUpdatedSince. Flights whose id is in
   * excludeFlightIds are kept. This statement deletes rows of the flight table only.
   */
  public override suspend fun deleteFlightsNotUpdatedSince(
    start: Long,
    end: Long,
    notUpdatedSince: Long,
    excludeFlightIds: Set<String>,
    baseAirport: String,
  ): Unit {
    // The SQL holds two IN lists of excludeFlightIds.size placeholders each, so it is assembled on
    // every call.
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("\n")
    _stringBuilder.append("        DELETE")
    _stringBuilder.append("\n")
    _stringBuilder.append("        FROM flight")
    _stringBuilder.append("\n")
    // The test is strictly less than, so a flight whose value equals notUpdatedSince is kept. With
    // notUpdatedSince 100, values of 99 and below are candidates and 100 is not.
    _stringBuilder.append("        WHERE flight.databaseLastUpdatedTimestamp < ")
    _stringBuilder.append("?")
    _stringBuilder.append("\n")
    _stringBuilder.append("            AND flight.scheduledTimestamp BETWEEN ")
    _stringBuilder.append("?")
    _stringBuilder.append(" AND ")
    _stringBuilder.append("?")
    _stringBuilder.append("\n")
    // With an empty excludeFlightIds this becomes NOT IN (). SQLite accepts that and treats it as
    // true for every row, so it keeps no flight back.
    _stringBuilder.append("            AND flight.id NOT IN (")
    val _inputSize: Int = excludeFlightIds.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    // The subquery returns the excluded ids that have at least one codeShare row, and flights with
    // those ids are also left out of the delete.
    _stringBuilder.append("            AND flight.id NOT IN (")
    _stringBuilder.append("\n")
    _stringBuilder.append("                SELECT DISTINCT codeShare.flightId")
    _stringBuilder.append("\n")
    _stringBuilder.append("                FROM codeShare")
    _stringBuilder.append("\n")
    _stringBuilder.append("                WHERE codeShare.flightId IN (")
    val _inputSize_1: Int = excludeFlightIds.size
    appendPlaceholders(_stringBuilder, _inputSize_1)
    _stringBuilder.append(")")
    _stringBuilder.append("\n")
    _stringBuilder.append("            )")
    _stringBuilder.append("\n")
    // baseAirport is the last placeholder, after both lists, which fixes its index in the bind
    // code below.
    _stringBuilder.append("            AND baseAirport = ")
    _stringBuilder.append("?")
    _stringBuilder.append("\n")
    _stringBuilder.append("        ")
    val _sql: String = _stringBuilder.toString()
    // Executes as a write in a transaction. The statement is prepared, bound and stepped inside
    // the lambda and closed in finally.
    return performSuspending(__db, false, true, object : Function1<SQLiteConnection, Unit> {
      override fun invoke(_connection: SQLiteConnection) {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          // Indices 1 to 3 follow the SQL: notUpdatedSince, then start and end of the BETWEEN.
          _stmt.bindLong(_argIndex, notUpdatedSince)
          _argIndex = 2
          _stmt.bindLong(_argIndex, start)
          _argIndex = 3
          _stmt.bindLong(_argIndex, end)
          _argIndex = 4
          // First list: for n ids, the ids take indices 4 through 3 + n.
          for (_item: String in excludeFlightIds) {
            _stmt.bindText(_argIndex, _item)
            _argIndex++
          }
          // The second list starts right after the first. With two ids, the first list uses 4 and
          // 5 and this one uses 6 and 7.
          var _argIndex_1: Int = 4 + _inputSize
          for (_item_1: String in excludeFlightIds) {
            _stmt.bindText(_argIndex_1, _item_1)
            _argIndex_1++
          }
          // In the same example baseAirport goes to 4 + 2 + 2 = 8. With no ids it goes to 4, the
          // placeholder that directly follows the BETWEEN pair.
          val _argIndex_2: Int = 4 + _inputSize + _inputSize_1
          _stmt.bindText(_argIndex_2, baseAirport)
          // One step runs the DELETE; the number of removed rows is not read.
          _stmt.step()
        } finally {
          _stmt.close()
        }
      }
    })
  }

  /**
   * Returns one entry per scheduledDate among the base airport's visible flights, holding the
   * largest databaseLastUpdatedTimestamp of that day's rows.
   */
  public override suspend fun getFlightSummaries(baseAirport: String): List<FlightDayLastUpdated> {
    // GROUP BY yields one row per distinct scheduledDate. For example, two visible rows for one
    // date with values 10 and 30 give a single summary with 30. The alias reuses the name
    // lastUpdatedTimestamp, but the value comes from databaseLastUpdatedTimestamp. A base airport
    // with no visible flights gives an empty list.
    val _sql: String = """
        |
        |        SELECT scheduledDate, MAX(databaseLastUpdatedTimestamp) AS lastUpdatedTimestamp
        |        FROM flight
        |        WHERE baseAirport = ?
        |            AND isVisible = 1
        |        GROUP BY scheduledDate
        |        
        """.trimMargin()
    // Runs read-only and outside a transaction as a single SELECT. Unlike the Flow queries, it
    // returns once and does not follow later changes.
    return performSuspending(__db, true, false, object : Function1<SQLiteConnection, List<FlightDayLastUpdated>> {
      override fun invoke(_connection: SQLiteConnection): List<FlightDayLastUpdated> {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, baseAirport)
          val _result: MutableList<FlightDayLastUpdated> = mutableListOf<FlightDayLastUpdated>()
          while (_stmt.step()) {
            val _item: FlightDayLastUpdated
            val _tmpScheduledDate: String
            // Columns are read by position, 0 for scheduledDate and 1 for the aggregate, following
            // the SELECT list order rather than names.
            _tmpScheduledDate = _stmt.getText(0)
            val _tmpLastUpdatedTimestamp: Long
            _tmpLastUpdatedTimestamp = _stmt.getLong(1)
            _item = FlightDayLastUpdated(_tmpScheduledDate,_tmpLastUpdatedTimestamp)
            _result.add(_item)
          }
          // Returning from inside try still runs finally, so the statement is closed before the
          // list reaches the caller.
          return _result
        } finally {
          _stmt.close()
        }
      }
    })
  }

  /**
   * Removes every flight row of one base airport scheduled in [start, end], whether visible or not
   * and whatever its databaseLastUpdatedTimestamp.
   */
  public override suspend fun deleteFlightsInRange(
    start: Long,
    end: Long,
    baseAirport: String,
  ): Unit {
    // BETWEEN includes both ends: with start 100 and end 200, rows at 100 and at 200 are deleted.
    // If start is greater than end no row matches and nothing is deleted.
    val _sql: String = """
        |
        |        DELETE
        |        FROM flight
        |        WHERE scheduledTimestamp BETWEEN ? AND ?
        |            AND baseAirport = ?
        |        
        """.trimMargin()
    return performSuspending(__db, false, true, object : Function1<SQLiteConnection, Unit> {
      override fun invoke(_connection: SQLiteConnection) {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          // The range comes first and baseAirport last here, unlike the range queries above,
          // because this SQL orders its placeholders that way.
          _stmt.bindLong(_argIndex, start)
          _argIndex = 2
          _stmt.bindLong(_argIndex, end)
          _argIndex = 3
          _stmt.bindText(_argIndex, baseAirport)
          _stmt.step()
        } finally {
          _stmt.close()
        }
      }
    })
  }

  // Returns the newest databaseLastUpdatedTimestamp of visible flights in the range, or null.
  public override suspend fun countFlightsInRange(
    start: Long,
    end: Long,
    baseAirport: String,
  ): Long? {
    // An aggregate without GROUP BY always produces exactly one row. When no visible flight of the
    // base airport lies in [start, end], that row holds NULL.
    val _sql: String = """
        |
        |        SELECT MAX(databaseLastUpdatedTimestamp)
        |        FROM flight
        |        WHERE baseAirport = ?
        |            AND scheduledTimestamp BETWEEN ? AND ?
        |            AND isVisible = 1
        |        
        """.trimMargin()
    // Read-only and without a transaction; the value is computed once per call.
    return performSuspending(__db, true, false, object : Function1<SQLiteConnection, Long?> {
      override fun invoke(_connection: SQLiteConnection): Long? {
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          var _argIndex: Int = 1
          _stmt.bindText(_argIndex, baseAirport)
          _argIndex = 2
          _stmt.bindLong(_argIndex, start)
          _argIndex = 3
          _stmt.bindLong(_argIndex, end)
          val _result: Long?
          if (_stmt.step()) {
            val _tmp: Long?
            if (_stmt.isNull(0)) {
              _tmp = null
            } else {
              _tmp = _stmt.getLong(0)
            }
            _result = _tmp
          } else {
            _result = null
          }
          return _result
        } finally {
          _stmt.close()
        }
      }
    })
  }

  /**
   * Fills the list of each flight id key in _map with the checkIn rows whose flightId equals that
   * key. Keys without check-ins keep their empty list.
   */
  private fun loadCheckIns(_connection: SQLiteConnection, _map: ArrayMap<String, MutableList<FlightCheckInRoomEntity>>) {
    // No keys means no query, and every list stays as the caller created it.
    if (_map.isEmpty()) {
      return
    }
    // Too many keys for one query's bound variables: load in chunks.
    if (_map.size > 999) {
      // The callback re-enters this method with a smaller map. Once the callback returns, this
      // call ends without querying the full map.
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        loadCheckIns(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Explicit columns fix the positions: 0 id, 1 flightId, 2 and 3 the begin and end timestamps,
    // 4 checkInLocation, 5 additionalInfo. The reads below use these positions.
    _stringBuilder.append("SELECT `id`,`flightId`,`checkInBeginTimestamp`,`checkInEndTimestamp`,`checkInLocation`,`additionalInfo` FROM `checkIn` WHERE `flightId` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    // Keys are bound 1 to n in the map's key order, one per placeholder appended above. The size
    // check has already limited n to 999.
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      // getColumnIndex returns -1 instead of throwing. If flightId were missing, the method would
      // return with the lists left empty, and finally would still close the statement.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "flightId")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // Every returned flightId was bound from the map's keys, so the lookup normally succeeds.
        // A row whose key is not in the map is skipped.
        val _tmpRelation: MutableList<FlightCheckInRoomEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: FlightCheckInRoomEntity
          val _tmpId: Long?
          if (_stmt.isNull(0)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(0)
          }
          val _tmpFlightId: String
          _tmpFlightId = _stmt.getText(1)
          val _tmpCheckInBeginTimestamp: Long?
          if (_stmt.isNull(2)) {
            _tmpCheckInBeginTimestamp = null
          } else {
            _tmpCheckInBeginTimestamp = _stmt.getLong(2)
          }
          val _tmpCheckInEndTimestamp: Long?
          if (_stmt.isNull(3)) {
            _tmpCheckInEndTimestamp = null
          } else {
            _tmpCheckInEndTimestamp = _stmt.getLong(3)
          }
          val _tmpCheckInLocation: String
          _tmpCheckInLocation = _stmt.getText(4)
          val _tmpAdditionalInfo: String?
          if (_stmt.isNull(5)) {
            _tmpAdditionalInfo = null
          } else {
            _tmpAdditionalInfo = _stmt.getText(5)
          }
          _item_1 = FlightCheckInRoomEntity(_tmpId,_tmpFlightId,_tmpCheckInBeginTimestamp,_tmpCheckInEndTimestamp,_tmpCheckInLocation,_tmpAdditionalInfo)
          // Appends to the list object held in the map, which is the same list the calling query
          // later reads with getValue.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Same lookup as loadCheckIns, against the codeShare table: each flight id key ends with its
   * code share rows, or an empty list.
   */
  private fun loadCodeShares(_connection: SQLiteConnection, _map: ArrayMap<String, MutableList<CodeShareEntity>>) {
    if (_map.isEmpty()) {
      return
    }
    // Too many keys for one query's bound variables: load in chunks.
    if (_map.size > 999) {
      // The nested call takes the normal query path once its map holds at most 999 keys.
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        loadCodeShares(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Column positions 0 to 7 follow this list. Only id is checked for NULL below; the other seven
    // columns are read directly with getText.
    _stringBuilder.append("SELECT `id`,`flightId`,`codeShareFlightNumber`,`codeShareAirlineTrackNumber`,`iataCodeShareAirline`,`icaoCodeShareAirline`,`iataCodeShareFlightNumber`,`icaoCodeShareFlightNumber` FROM `codeShare` WHERE `flightId` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "flightId")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        // Rows are appended in the order SQLite returns them. The query has no ORDER BY, so it
        // does not fix the order of each list.
        val _tmpRelation: MutableList<CodeShareEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: CodeShareEntity
          val _tmpId: Long?
          if (_stmt.isNull(0)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(0)
          }
          val _tmpFlightId: String
          _tmpFlightId = _stmt.getText(1)
          val _tmpCodeShareFlightNumber: String
          _tmpCodeShareFlightNumber = _stmt.getText(2)
          val _tmpCodeShareAirlineTrackNumber: String
          _tmpCodeShareAirlineTrackNumber = _stmt.getText(3)
          val _tmpIataCodeShareAirline: String
          _tmpIataCodeShareAirline = _stmt.getText(4)
          val _tmpIcaoCodeShareAirline: String
          _tmpIcaoCodeShareAirline = _stmt.getText(5)
          val _tmpIataCodeShareFlightNumber: String
          _tmpIataCodeShareFlightNumber = _stmt.getText(6)
          val _tmpIcaoCodeShareFlightNumber: String
          _tmpIcaoCodeShareFlightNumber = _stmt.getText(7)
          // Positional arguments must stay in the SELECT order so that CodeShareEntity receives
          // each value in the right field.
          _item_1 =
              CodeShareEntity(_tmpId,_tmpFlightId,_tmpCodeShareFlightNumber,_tmpCodeShareAirlineTrackNumber,_tmpIataCodeShareAirline,_tmpIcaoCodeShareAirline,_tmpIataCodeShareFlightNumber,_tmpIcaoCodeShareFlightNumber)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Same lookup against viaAirport. Each key's list holds that flight's via airports in the order
   * SQLite returns them, not sorted by sequencePosition, since the query has no ORDER BY.
   */
  private fun loadViaAirports(_connection: SQLiteConnection,
      _map: ArrayMap<String, MutableList<ViaAirportEntity>>) {
    if (_map.isEmpty()) {
      return
    }
    // Too many keys for one query's bound variables: load in chunks.
    if (_map.size > 999) {
      // As in the other loaders, the full map is never queried at once when it holds more than 999
      // keys.
      recursiveFetchArrayMap(_map, true) { _tmpMap ->
        loadViaAirports(_connection, _tmpMap)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    // Positions: 0 id, 1 flightId, 2 airportIata, 3 sequencePosition, and 4 to 7 the four
    // timestamps, each of which may be NULL.
    _stringBuilder.append("SELECT `id`,`flightId`,`airportIata`,`sequencePosition`,`scheduledTimestamp`,`estimatedTimestamp`,`actualTimestamp`,`bestKnownTimestamp` FROM `viaAirport` WHERE `flightId` IN (")
    val _inputSize: Int = _map.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (_item: String in _map.keys) {
      _stmt.bindText(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "flightId")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: String
        _tmpKey = _stmt.getText(_itemKeyIndex)
        val _tmpRelation: MutableList<ViaAirportEntity>? = _map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _item_1: ViaAirportEntity
          val _tmpId: Long?
          if (_stmt.isNull(0)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getLong(0)
          }
          val _tmpFlightId: String
          _tmpFlightId = _stmt.getText(1)
          val _tmpAirportIata: String
          _tmpAirportIata = _stmt.getText(2)
          val _tmpSequencePosition: Int
          // sequencePosition is read as Long and narrowed with toInt, which keeps the low 32 bits,
          // so a stored value above Int.MAX_VALUE would wrap around.
          _tmpSequencePosition = _stmt.getLong(3).toInt()
          val _tmpScheduledTimestamp: Long?
          if (_stmt.isNull(4)) {
            _tmpScheduledTimestamp = null
          } else {
            _tmpScheduledTimestamp = _stmt.getLong(4)
          }
          val _tmpEstimatedTimestamp: Long?
          if (_stmt.isNull(5)) {
            _tmpEstimatedTimestamp = null
          } else {
            _tmpEstimatedTimestamp = _stmt.getLong(5)
          }
          val _tmpActualTimestamp: Long?
          if (_stmt.isNull(6)) {
            _tmpActualTimestamp = null
          } else {
            _tmpActualTimestamp = _stmt.getLong(6)
          }
          // Unlike the flight's own bestKnownTimestamp, this value is nullable for each via
          // airport.
          val _tmpBestKnownTimestamp: Long?
          if (_stmt.isNull(7)) {
            _tmpBestKnownTimestamp = null
          } else {
            _tmpBestKnownTimestamp = _stmt.getLong(7)
          }
          _item_1 =
              ViaAirportEntity(_tmpId,_tmpFlightId,_tmpAirportIata,_tmpSequencePosition,_tmpScheduledTimestamp,_tmpEstimatedTimestamp,_tmpActualTimestamp,_tmpBestKnownTimestamp)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * getRequiredConverters returns an empty list: no converter instance has to be provided from
   * outside, and __converters is constructed in this class.
   */
  public companion object {
    @OptIn(ExperimentalStdlibApi::class)
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
