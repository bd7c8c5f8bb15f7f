/*
 * Supplies Room's concrete implementation of DAPFlightDatabase: it creates the four flight tables,
 * checks an existing file against the expected schema and hands out one DAO instance per table.
 * Room calls createOpenDelegate when opening the file: createAllTables runs on a fresh database,
 * onOpen enables foreign keys and starts the invalidation tracker on each open, and
 * onValidateSchema compares each live table with its expected shape. The SQL in createAllTables
 * and the column descriptions in onValidateSchema describe the same schema and must change
 * together. The invalidation tracker and clearAllTables name the same four tables, and the DAO
 * getters build their implementations lazily against this instance.
 */
package com.syvato.dap.shared.flights.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Column
import androidx.room.util.TableInfo.ForeignKey
import androidx.room.util.TableInfo.Index
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.flight.storage.CheckInDao
import app.flight.storage.CheckInDaoImpl
import app.flight.storage.CodeShareDao
import app.flight.storage.CodeShareDaoImpl
import app.flight.storage.FlightDao
import app.flight.storage.FlightDaoImpl
import app.flight.storage.ViaAirportDao
import app.flight.storage.ViaAirportDaoImpl
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
internal class DAPFlightDatabase_Impl : DAPFlightDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so concurrent first calls to flightDao() still
   * construct a single FlightDaoImpl, and later calls return that same object for the life of this
   * database.
   */
  private val flightDaoLazy: Lazy<FlightDao> = lazy {
    FlightDaoImpl(this)
  }

  private val codeShareDaoLazy: Lazy<CodeShareDao> = lazy {
    CodeShareDaoImpl(this)
  }

  private val checkInDaoLazy: Lazy<CheckInDao> = lazy {
    CheckInDaoImpl(this)
  }

  private val viaAirportDaoLazy: Lazy<ViaAirportDao> = lazy {
    ViaAirportDaoImpl(this)
  }

  /**
   * Room calls this while setting up the database and drives table creation, opening, migration
   * hooks and schema validation through the returned delegate.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The arguments are the schema version, which matches the version in the @Database annotation,
    // and two identity hashes; the first is also the value written to room_master_table in
    // createAllTables.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "63f71ac9e3ae3d5b8863eecfe3f30527", "7214ce4039ffa217017028eac5610517") {
      // Runs when the file has no tables yet, including after dropAllTables during a destructive
      // fallback; IF NOT EXISTS keeps a repeated call from failing on tables that already exist.
      public override fun createAllTables(connection: SQLiteConnection) {
        // id is the TEXT primary key that the three child tables reference through flightId; each
        // column's type and NOT NULL flag here must agree with its Column entry in
        // onValidateSchema, for example operatingAirlineSuffix is nullable in both places.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `flight` (`id` TEXT NOT NULL, `scheduledDate` TEXT NOT NULL, `arrival` INTEGER NOT NULL, `operatingAirlineFlightNumber` TEXT NOT NULL, `operatingAirlineTrackNumber` TEXT NOT NULL, `operatingAirlineSuffix` TEXT, `iataOperatingAirline` TEXT NOT NULL, `icaoOperatingAirline` TEXT NOT NULL, `baseAirport` TEXT NOT NULL, `departureAirport` TEXT NOT NULL, `arrivalAirport` TEXT NOT NULL, `divertedAirport` TEXT, `terminal` TEXT, `previousTerminal` TEXT, `gate` TEXT, `previousGate` TEXT, `parkingStand` TEXT, `baggageHall` TEXT, `baggageBelt` TEXT NOT NULL, `previousBaggageBelt` TEXT NOT NULL, `transferPoints` TEXT NOT NULL, `status` TEXT NOT NULL, `originalStatus` TEXT, `isDelayed` INTEGER NOT NULL, `isDeleted` INTEGER NOT NULL, `aircraftRegistration` TEXT, `isVisible` INTEGER NOT NULL, `scheduledTimestamp` INTEGER NOT NULL, `estimatedTimestamp` INTEGER, `actualTimestamp` INTEGER, `bestKnownTimestamp` INTEGER NOT NULL, `boardingTimestamp` INTEGER, `gateClosingTimestamp` INTEGER, `gateOpenTimestamp` INTEGER, `onBeltTimestamp` INTEGER, `lastUpdatedTimestamp` INTEGER NOT NULL, `iataOperatingAirlineFlightNumber` TEXT NOT NULL, `icaoOperatingAirlineFlightNumber` TEXT NOT NULL, `databaseCreatedTimestamp` INTEGER NOT NULL, `databaseLastUpdatedTimestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `codeShare` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `flightId` TEXT NOT NULL, `codeShareFlightNumber` TEXT NOT NULL, `codeShareAirlineTrackNumber` TEXT NOT NULL, `iataCodeShareAirline` TEXT NOT NULL, `icaoCodeShareAirline` TEXT NOT NULL, `iataCodeShareFlightNumber` TEXT NOT NULL, `icaoCodeShareFlightNumber` TEXT NOT NULL, FOREIGN KEY(`flightId`) REFERENCES `flight`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Index on flightId keeps per-flight lookups and the cascade's search for child rows from
        // scanning the whole table.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_codeShare_flightId` ON `codeShare` (`flightId`)")
        // Same parent link and cascade as codeShare; both check-in timestamps are nullable while
        // checkInLocation is required.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `checkIn` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `flightId` TEXT NOT NULL, `checkInBeginTimestamp` INTEGER, `checkInEndTimestamp` INTEGER, `checkInLocation` TEXT NOT NULL, `additionalInfo` TEXT, FOREIGN KEY(`flightId`) REFERENCES `flight`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_checkIn_flightId` ON `checkIn` (`flightId`)")
        // sequencePosition is required on each via-airport row, while all four timestamps,
        // bestKnownTimestamp included, may be null, unlike bestKnownTimestamp on the flight table.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `viaAirport` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `flightId` TEXT NOT NULL, `airportIata` TEXT NOT NULL, `sequencePosition` INTEGER NOT NULL, `scheduledTimestamp` INTEGER, `estimatedTimestamp` INTEGER, `actualTimestamp` INTEGER, `bestKnownTimestamp` INTEGER, FOREIGN KEY(`flightId`) REFERENCES `flight`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_viaAirport_flightId` ON `viaAirport` (`flightId`)")
        // Room keeps one row here under a fixed id holding the schema identity hash; on later
        // opens it compares the stored hash with the delegate's to detect a schema that changed
        // without a version increase. INSERT OR REPLACE overwrites that row instead of adding a
        // second.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '63f71ac9e3ae3d5b8863eecfe3f30527')")
      }

      // Drops the four tables for a destructive fallback migration, such as the one enabled in
      // DAPFlightDatabase.create; IF EXISTS lets it run against a partial or empty file, and
      // room_master_table is not dropped here.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `flight`")
        connection.execSQL("DROP TABLE IF EXISTS `codeShare`")
        connection.execSQL("DROP TABLE IF EXISTS `checkIn`")
        connection.execSQL("DROP TABLE IF EXISTS `viaAirport`")
      }

      // Nothing extra runs after the tables are first created, so a new database starts with all
      // four tables empty.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        // Prepares change tracking on this connection so queries observing flight, codeShare,
        // checkIn or viaAirport are told when those tables change.
        internalInitInvalidationTracker(connection)
      }

      // Removes the triggers Room maintains for FTS content sync before migrations run.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected shape of each table, reads the live shape with TableInfo.read and
      // compares them in the order flight, codeShare, checkIn, viaAirport; the first mismatch
      // returns a failed result whose message prints the expected and found descriptions, so
      // tables after it are not checked.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsFlight: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Column arguments are name, SQL type, not-null flag, position in the primary key (0 means
        // not part of it) and default value; here id is TEXT, not null and the only key column, at
        // position 1.
        _columnsFlight.put("id", Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlight.put("scheduledDate", Column("scheduledDate", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlight.put("arrival", Column("arrival", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlight.put("operatingAirlineFlightNumber", Column("operatingAirlineFlightNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlight.put("operatingAirlineTrackNumber", Column("operatingAirlineTrackNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlight.put("operatingAirlineSuffix", Column("operatingAirlineSuffix", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlight.put("iataOperatingAirline", Column("iataOperatingAirline", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlight.put("icaoOperatingAirline", Column("icaoOperatingAirline", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlight.put("baseAirport", Column("baseAirport", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlight.put("departureAirport", Column("departureAirport", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlight.put("arrivalAirport", Column("arrivalAirport", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlight.put("divertedAirport", Column("divertedAirport", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlight.put("terminal", Column("terminal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlight.put("previousTerminal", Column("previousTerminal", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlight.put("gate", Column("gate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlight.put("previousGate", Column("previousGate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlight.put("parkingStand", Column("parkingStand", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlight.put("baggageHall", Column("baggageHall", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlight.put("baggageBelt", Column("baggageBelt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlight.put("previousBaggageBelt", Column("previousBaggageBelt", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlight.put("transferPoints", Column("transferPoints", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlight.put("status", Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlight.put("originalStatus", Column("originalStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlight.put("isDelayed", Column("isDelayed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlight.put("isDeleted", Column("isDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlight.put("aircraftRegistration", Column("aircraftRegistration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlight.put("isVisible", Column("isVisible", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlight.put("scheduledTimestamp", Column("scheduledTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlight.put("estimatedTimestamp", Column("estimatedTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlight.put("actualTimestamp", Column("actualTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlight.put("bestKnownTimestamp", Column("bestKnownTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlight.put("boardingTimestamp", Column("boardingTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlight.put("gateClosingTimestamp", Column("gateClosingTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlight.put("gateOpenTimestamp", Column("gateOpenTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlight.put("onBeltTimestamp", Column("onBeltTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlight.put("lastUpdatedTimestamp", Column("lastUpdatedTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlight.put("iataOperatingAirlineFlightNumber", Column("iataOperatingAirlineFlightNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlight.put("icaoOperatingAirlineFlightNumber", Column("icaoOperatingAirlineFlightNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlight.put("databaseCreatedTimestamp", Column("databaseCreatedTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsFlight.put("databaseLastUpdatedTimestamp", Column("databaseLastUpdatedTimestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // flight declares no foreign keys or indices of its own, so both expected sets stay empty.
        val _foreignKeysFlight: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFlight: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFlight: TableInfo = TableInfo("flight", _columnsFlight, _foreignKeysFlight, _indicesFlight)
        val _existingFlight: TableInfo = read(connection, "flight")
        // TableInfo equality covers the table name, columns, foreign keys and indices, so an
        // extra, missing or retyped column in the live flight table takes this branch.
        if (!_infoFlight.equals(_existingFlight)) {
          return ValidationResult(false, """
              |flight(com.syvato.dap.shared.flights.data.model.local.FlightRoomEntity).
              | Expected:
              |""".trimMargin() + _infoFlight + """
              |
              | Found:
              |""".trimMargin() + _existingFlight)
        }
        val _columnsCodeShare: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Unlike flight's id, this INTEGER PRIMARY KEY is declared without NOT NULL, so the
        // expected not-null flag is false while its key position is still 1.
        _columnsCodeShare.put("id", Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCodeShare.put("flightId", Column("flightId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCodeShare.put("codeShareFlightNumber", Column("codeShareFlightNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCodeShare.put("codeShareAirlineTrackNumber", Column("codeShareAirlineTrackNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCodeShare.put("iataCodeShareAirline", Column("iataCodeShareAirline", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCodeShare.put("icaoCodeShareAirline", Column("icaoCodeShareAirline", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCodeShare.put("iataCodeShareFlightNumber", Column("iataCodeShareFlightNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCodeShare.put("icaoCodeShareFlightNumber", Column("icaoCodeShareFlightNumber", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCodeShare: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // ForeignKey arguments are the referenced table, the ON DELETE action, the ON UPDATE
        // action, then the child and parent column lists, matching the clause in createAllTables.
        _foreignKeysCodeShare.add(ForeignKey("flight", "CASCADE", "NO ACTION", listOf("flightId"), listOf("id")))
        val _indicesCodeShare: MutableSet<TableInfo.Index> = mutableSetOf()
        // Index arguments are the name, a uniqueness flag, the indexed columns and their sort
        // orders: a non-unique ascending index on flightId, as created in createAllTables.
        _indicesCodeShare.add(Index("index_codeShare_flightId", false, listOf("flightId"), listOf("ASC")))
        val _infoCodeShare: TableInfo = TableInfo("codeShare", _columnsCodeShare, _foreignKeysCodeShare, _indicesCodeShare)
        val _existingCodeShare: TableInfo = read(connection, "codeShare")
        if (!_infoCodeShare.equals(_existingCodeShare)) {
          return ValidationResult(false, """
              |codeShare(com.syvato.dap.shared.flights.data.model.local.CodeShareEntity).
              | Expected:
              |""".trimMargin() + _infoCodeShare + """
              |
              | Found:
              |""".trimMargin() + _existingCodeShare)
        }
        // checkIn repeats codeShare's structure of nullable-declared integer key, required
        // flightId, cascading foreign key and flightId index; only its data columns differ.
        val _columnsCheckIn: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCheckIn.put("id", Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCheckIn.put("flightId", Column("flightId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCheckIn.put("checkInBeginTimestamp", Column("checkInBeginTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCheckIn.put("checkInEndTimestamp", Column("checkInEndTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCheckIn.put("checkInLocation", Column("checkInLocation", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsCheckIn.put("additionalInfo", Column("additionalInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysCheckIn: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysCheckIn.add(ForeignKey("flight", "CASCADE", "NO ACTION", listOf("flightId"), listOf("id")))
        val _indicesCheckIn: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesCheckIn.add(Index("index_checkIn_flightId", false, listOf("flightId"), listOf("ASC")))
        val _infoCheckIn: TableInfo = TableInfo("checkIn", _columnsCheckIn, _foreignKeysCheckIn, _indicesCheckIn)
        val _existingCheckIn: TableInfo = read(connection, "checkIn")
        if (!_infoCheckIn.equals(_existingCheckIn)) {
          return ValidationResult(false, """
              |checkIn(com.syvato.dap.shared.flights.data.model.local.FlightCheckInRoomEntity).
              | Expected:
              |""".trimMargin() + _infoCheckIn + """
              |
              | Found:
              |""".trimMargin() + _existingCheckIn)
        }
        // viaAirport is validated last, so it is reached only when the three tables above matched.
        val _columnsViaAirport: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsViaAirport.put("id", Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsViaAirport.put("flightId", Column("flightId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsViaAirport.put("airportIata", Column("airportIata", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsViaAirport.put("sequencePosition", Column("sequencePosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsViaAirport.put("scheduledTimestamp", Column("scheduledTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsViaAirport.put("estimatedTimestamp", Column("estimatedTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsViaAirport.put("actualTimestamp", Column("actualTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsViaAirport.put("bestKnownTimestamp", Column("bestKnownTimestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysViaAirport: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysViaAirport.add(ForeignKey("flight", "CASCADE", "NO ACTION", listOf("flightId"), listOf("id")))
        val _indicesViaAirport: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesViaAirport.add(Index("index_viaAirport_flightId", false, listOf("flightId"), listOf("ASC")))
        val _infoViaAirport: TableInfo = TableInfo("viaAirport", _columnsViaAirport, _foreignKeysViaAirport, _indicesViaAirport)
        val _existingViaAirport: TableInfo = read(connection, "viaAirport")
        if (!_infoViaAirport.equals(_existingViaAirport)) {
          return ValidationResult(false, """
              |viaAirport(com.syvato.dap.shared.flights.data.model.local.ViaAirportRoomEntity).
              | Expected:
              |""".trimMargin() + _infoViaAirport + """
              |
              | Found:
              |""".trimMargin() + _existingViaAirport)
        }
        // Reached only when all four live tables equal their expected descriptions; the null
        // message signals no mismatch.
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Lists the tables whose writes are tracked, so observable DAO queries over these names are
   * notified after a change; the shadow-table and view maps stay empty because the database
   * declares no FTS tables or views.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "flight", "codeShare", "checkIn", "viaAirport")
  }

  /**
   * Deletes every row from the four tables while keeping their schema; room_master_table is not
   * listed, so the identity hash survives.
   */
  public override fun clearAllTables() {
    super.performClear(false, "flight", "codeShare", "checkIn", "viaAirport")
  }

  /**
   * Maps each DAO interface to the type converter classes its implementation asks for, so Room can
   * check them against the converters registered on the builder.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<out Any>, List<KClass<out Any>>> {
    val _typeConvertersMap: MutableMap<KClass<out Any>, List<KClass<out Any>>> = mutableMapOf()
    _typeConvertersMap.put(FlightDao::class, FlightDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(CodeShareDao::class, CodeShareDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(CheckInDao::class, CheckInDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(ViaAirportDao::class, ViaAirportDaoImpl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each getter returns the lazily built DAO from its matching field above; the first call
   * constructs it.
   */
  public override fun codeShareDao(): CodeShareDao = codeShareDaoLazy.value

  public override fun checkInDao(): CheckInDao = checkInDaoLazy.value

  public override fun flightDao(): FlightDao = flightDaoLazy.value

  public override fun viaAirportDao(): ViaAirportDao = viaAirportDaoLazy.value
}
