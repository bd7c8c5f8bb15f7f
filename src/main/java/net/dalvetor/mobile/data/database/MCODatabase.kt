/*
 * Declares the app's Room database, with one DAO accessor each for content versions, waiting times
 * and the three kinds of map data. create opens it under a fixed file name. Because of the
 * destructive fallback, a schema version change with no migration drops the stored tables and
 * rebuilds them empty, so cached data is lost.
 */
package net.dalvetor.mobile.data.database

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import app.content.ContentVersionStore
import net.dalvetor.mobile.data.meridian.category.MeridianCategoryDao
import net.dalvetor.mobile.data.meridian.map.MeridianMapDao
import net.dalvetor.mobile.data.meridian.placemark.MeridianPlacemarkDao
import net.dalvetor.mobile.data.waitingtimes.WaitingTimeDao

abstract class MCODatabase : RoomDatabase() {

    abstract fun getSupportDao(): ContentVersionStore

    abstract fun getWaitingTimesDao(): WaitingTimeDao

    abstract fun getMeridianCategoryDao(): MeridianCategoryDao

    abstract fun getMeridianPlacemarkDao(): MeridianPlacemarkDao

    abstract fun getMeridianMapDao(): MeridianMapDao

    companion object {
        private val DATABASE_NAME = "mco_database"

        @JvmStatic
        protected fun getDatabaseFileName(): String {
            return DATABASE_NAME
        }

        fun create(context: Context): MCODatabase {
            return Room.databaseBuilder(
                context,
                MCODatabase::class.java,
                MCODatabase.getDatabaseFileName(),
            ).fallbackToDestructiveMigration().build()
        }
    }
}
