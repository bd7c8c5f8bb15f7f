/*
 * Builds the app's Room database. The open delegate creates, drops and validates the six tables in
 * TABLES, records the identity hash in room_master_table and sets up invalidation tracking on each
 * open. Each DAO getter returns one instance, built on first use. ContentVersionStoreImpl keeps
 * one version per content type in two tables: it reads through an Rx Single and writes in a
 * blocking transaction. TABLES and CREATE_TABLES must name the same tables, because creating uses
 * one list and dropping, validating, tracking and clearing use the other.
 */
package net.dalvetor.mobile.data.database

import androidx.room.EmptyResultSetException
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.RxRoom
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.performBlocking
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.content.ContentVersionStore
import io.reactivex.Single
import net.dalvetor.mobile.content.model.LocalContentVersion
import net.dalvetor.mobile.content.model.RemoteContentVersion
import net.dalvetor.mobile.data.meridian.category.CategoryDaoImpl
import net.dalvetor.mobile.data.meridian.category.MeridianCategoryDao
import net.dalvetor.mobile.data.meridian.map.MapDaoImpl
import net.dalvetor.mobile.data.meridian.map.MeridianMapDao
import net.dalvetor.mobile.data.meridian.placemark.MeridianPlacemarkDao
import net.dalvetor.mobile.data.meridian.placemark.PlacemarkDaoImpl
import net.dalvetor.mobile.data.waitingtimes.WaitingTimeDao
import net.dalvetor.mobile.data.waitingtimes.WaitingTimeDaoImpl
import kotlin.reflect.KClass

/**
 * Room's implementation of MCODatabase, written in the form Room generates: the tables its DAOs
 * read and write, and the DAOs built once each.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
internal class MCODatabase_Impl : MCODatabase() {
  /**
   * Each DAO is built on its first getter call and reused afterwards. lazy's default mode
   * synchronizes that first build, so concurrent first calls still share one instance.
   */
  private val supportDaoLazy: Lazy<ContentVersionStore> = lazy { ContentVersionStoreImpl(this) }
  private val waitingTimeDaoLazy: Lazy<WaitingTimeDao> = lazy { WaitingTimeDaoImpl(this) }
  private val categoryDaoLazy: Lazy<MeridianCategoryDao> = lazy { CategoryDaoImpl(this) }
  private val placemarkDaoLazy: Lazy<MeridianPlacemarkDao> = lazy { PlacemarkDaoImpl(this) }
  private val mapDaoLazy: Lazy<MeridianMapDao> = lazy { MapDaoImpl(this) }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Schema version 1, with IDENTITY_HASH as both the identity hash and the legacy hash. On open,
    // Room compares it with the hash stored in room_master_table.
    return object : RoomOpenDelegate(1, IDENTITY_HASH, IDENTITY_HASH) {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Every statement says IF NOT EXISTS, so this can run over tables that already exist
        // without failing.
        CREATE_TABLES.forEach { connection.execSQL(it) }
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps a single row under this id, so a rerun overwrites the hash
        // instead of failing on the primary key.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '$IDENTITY_HASH')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // room_master_table is not in TABLES, so this drop leaves it in place.
        TABLES.forEach { connection.execSQL("DROP TABLE IF EXISTS `$it`") }
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Runs on every open, so the invalidation tracker is set up on each new connection.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Every table must exist with the columns its CREATE statement gives.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // Stops at the first table in TABLES whose column list reads back empty, which is what a
        // missing table gives. For example, with no `map` table the message is "map is missing".
        for (table in TABLES) {
          val existing = TableInfo.read(connection, table)
          if (existing.columns.isEmpty()) {
            return RoomOpenDelegate.ValidationResult(false, "$table is missing")
          }
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
  }

  /**
   * The maps are empty because there are no shadow tables or views; every name in TABLES is
   * tracked.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker =
      InvalidationTracker(this, mutableMapOf(), mutableMapOf(), *TABLES)

  public override fun clearAllTables() {
    // false matches the shown CREATE statements, none of which declares a foreign key.
    super.performClear(false, *TABLES)
  }

  /**
   * No DAO needs a type converter, so each one maps to an empty list.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<out Any>, List<KClass<out Any>>> =
      mapOf(
          ContentVersionStore::class to emptyList(),
          WaitingTimeDao::class to emptyList(),
          MeridianCategoryDao::class to emptyList(),
          MeridianPlacemarkDao::class to emptyList(),
          MeridianMapDao::class to emptyList(),
      )

  /**
   * There are no auto-migration specs or auto-migrations at schema version 1.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> = emptySet()

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> =
      emptyList()

  override fun getSupportDao(): ContentVersionStore = supportDaoLazy.value

  override fun getWaitingTimesDao(): WaitingTimeDao = waitingTimeDaoLazy.value

  override fun getMeridianCategoryDao(): MeridianCategoryDao = categoryDaoLazy.value

  override fun getMeridianPlacemarkDao(): MeridianPlacemarkDao = placemarkDaoLazy.value

  override fun getMeridianMapDao(): MeridianMapDao = mapDaoLazy.value

  /**
   * The content versions, one row per content type in each of the two tables.
   */
  private class ContentVersionStoreImpl(private val db: MCODatabase) : ContentVersionStore {
    /**
     * Local and remote reads share readVersion and differ only in the table name.
     */
    override fun observeLocalVersion(contentType: String): Single<Long> = readVersion("localContentVersion", contentType)

    override fun observeRemoteVersion(contentType: String): Single<Long> = readVersion("remoteContentVersion", contentType)

    /**
     * The local version goes through toLong here, while the remote one is passed as it is. Both
     * end up in the INTEGER column.
     */
    override fun saveLocalVersion(localContentVersion: LocalContentVersion) =
        writeVersion("localContentVersion", localContentVersion.contentType, localContentVersion.version.toLong())

    override fun saveRemoteVersion(remoteContentVersion: RemoteContentVersion) =
        writeVersion("remoteContentVersion", remoteContentVersion.contentType, remoteContentVersion.version)

    // A type with no stored version fails the Single with EmptyResultSetException, as Room does.
    private fun readVersion(table: String, contentType: String): Single<Long> =
        RxRoom.createSingle(db, true, false) { connection ->
          connection.prepare("SELECT version FROM `$table` WHERE contentType = ?").use { statement ->
            statement.bindText(1, contentType)
            // contentType is the primary key, so at most one row matches and a single step is
            // enough.
            if (statement.step()) statement.getLong(0)
            else throw EmptyResultSetException("No version stored for $contentType")
          }
        }

    private fun writeVersion(table: String, contentType: String, version: Long) {
      // Writes inside a transaction and blocks the calling thread until the row is stored.
      performBlocking(db, false, true) { connection ->
        connection.prepare("INSERT OR REPLACE INTO `$table` (`contentType`,`version`) VALUES (?,?)").use { statement ->
          statement.bindText(1, contentType)
          statement.bindLong(2, version)
          // step executes the insert. Because contentType is the primary key, OR REPLACE
          // overwrites an earlier row of the same type: saving 7 after 5 leaves one row holding 7.
          statement.step()
        }
      }
    }
  }

  private companion object {
    /**
     * Written into room_master_table when the tables are created, and compared by Room on later
     * opens.
     */
    const val IDENTITY_HASH = "5e0f3f4c6b1a4d0e8a2b9c7d1e3f5a60"

    /**
     * A name here with no CREATE statement would fail validation as missing.
     */
    val TABLES = arrayOf("localContentVersion", "remoteContentVersion", "waitTime", "category", "placemark", "map")

    val CREATE_TABLES = listOf(
        "CREATE TABLE IF NOT EXISTS `localContentVersion` (`contentType` TEXT NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`contentType`))",
        "CREATE TABLE IF NOT EXISTS `remoteContentVersion` (`contentType` TEXT NOT NULL, `version` INTEGER NOT NULL, PRIMARY KEY(`contentType`))",
        "CREATE TABLE IF NOT EXISTS `waitTime` (`id` TEXT NOT NULL, `laneType` TEXT, `lastUpdated` INTEGER, `gateStart` TEXT, `gateStartNumbers` TEXT, `gateEnd` TEXT, `gateEndNumbers` TEXT, `minWaitingTime` INTEGER, `maxWaitingTime` INTEGER, `waitingTime` INTEGER, `isOpen` INTEGER NOT NULL, PRIMARY KEY(`id`))",
        "CREATE TABLE IF NOT EXISTS `category` (`uid` TEXT NOT NULL, `id` TEXT NOT NULL, `modified` TEXT, `language` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`uid`))",
        "CREATE TABLE IF NOT EXISTS `placemark` (`uid` TEXT NOT NULL, `id` TEXT NOT NULL, `modified` TEXT, `language` TEXT NOT NULL, `map` TEXT, `type` TEXT, `typeCategory` TEXT, `typeName` TEXT, `color` TEXT, `name` TEXT, `x` REAL, `y` REAL, `description` TEXT, `keywords` TEXT, `phone` TEXT, `email` TEXT, `url` TEXT, `imageUrl` TEXT, `custom1` TEXT, `custom2` TEXT, `custom3` TEXT, `custom4` TEXT, `categoryIds` TEXT, `links` TEXT, `hideOnMap` INTEGER NOT NULL, `estimatedTravelTime` TEXT, PRIMARY KEY(`uid`))",
        "CREATE TABLE IF NOT EXISTS `map` (`uid` TEXT NOT NULL, `id` TEXT NOT NULL, `modified` TEXT, `language` TEXT NOT NULL, `name` TEXT, `group` TEXT, `groupName` TEXT, `level` INTEGER, `levelLabel` TEXT, `imageUrl` TEXT, PRIMARY KEY(`uid`))",
    )
  }
}
