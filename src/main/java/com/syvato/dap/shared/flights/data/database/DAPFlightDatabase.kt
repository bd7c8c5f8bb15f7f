/*
 * Declares the Room database for flights and their code-share, check-in and via-airport rows at
 * schema version 1, with one DAO per table; create finishes a caller's builder with the driver,
 * query context and migration fallback.
 */
package com.syvato.dap.shared.flights.data.database

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.sqlite.driver.AndroidSQLiteDriver
import app.flight.CodeShareEntity
import app.flight.FlightCheckInRoomEntity
import app.flight.FlightEntity
import app.flight.ViaAirportEntity
import app.flight.storage.CheckInDao
import app.flight.storage.CodeShareDao
import app.flight.storage.FlightDao
import app.flight.storage.ViaAirportDao
import kotlinx.coroutines.Dispatchers

@Database(
    entities = [
        FlightEntity::class,
        CodeShareEntity::class,
        FlightCheckInRoomEntity::class,
        ViaAirportEntity::class,
    ],
    version = 1,
    autoMigrations = [ ]
)
abstract class DAPFlightDatabase : RoomDatabase () {
    abstract fun codeShareDao(): CodeShareDao
    abstract fun checkInDao(): CheckInDao
    abstract fun flightDao(): FlightDao

    abstract fun viaAirportDao(): ViaAirportDao

    companion object {
        fun create(
            builder: Builder<DAPFlightDatabase>
        ): DAPFlightDatabase {
            // Without a matching migration on the builder, a version change makes Room drop and
            // recreate every table, discarding stored rows.
            return builder
                .fallbackToDestructiveMigration(dropAllTables = true)
                .setDriver(AndroidSQLiteDriver())
                .setQueryCoroutineContext(Dispatchers.IO)
                .build()
        }
    }
}
