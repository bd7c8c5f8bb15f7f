/*
 * Builds the app's Room database through MCODatabase.create and hands out its DAOs. Each DAO
 * provider only calls an accessor on the database instance passed in, so all DAOs share whichever
 * database the caller supplies.
 */
package app.di2

import android.content.Context
import app.content.ContentVersionStore
import net.dalvetor.mobile.data.database.MCODatabase
import net.dalvetor.mobile.data.meridian.category.MeridianCategoryDao
import net.dalvetor.mobile.data.meridian.map.MeridianMapDao
import net.dalvetor.mobile.data.meridian.placemark.MeridianPlacemarkDao
import net.dalvetor.mobile.data.waitingtimes.WaitingTimeDao

/**
 * The Room database "mco_database" and its DAOs, as the factories of this package take them.
 */
class DatabaseModule {
    fun provideDatabase(context: Context): MCODatabase = MCODatabase.create(context)

    /**
     * The content version store is the database's support DAO, handed out under the
     * ContentVersionStore type.
     */
    fun provideLocalDao(database: MCODatabase): ContentVersionStore = database.getSupportDao()

    fun provideWaitingTimesDao(database: MCODatabase): WaitingTimeDao = database.getWaitingTimesDao()

    fun provideMeridianCategoryDao(database: MCODatabase): MeridianCategoryDao = database.getMeridianCategoryDao()

    fun provideMeridianPlacemarkDao(database: MCODatabase): MeridianPlacemarkDao = database.getMeridianPlacemarkDao()

    fun provideMeridianMapDao(database: MCODatabase): MeridianMapDao = database.getMeridianMapDao()
}
