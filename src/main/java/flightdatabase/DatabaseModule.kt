package flightdatabase

import androidx.room.Room
import com.syvato.dap.shared.flights.data.database.DAPFlightDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The flight database: one DAPFlightDatabase per Koin container, in the app's database folder.
 */
class DatabaseModule {
    fun databaseModule(): Module = module {
        single {
            DAPFlightDatabase.create(Room.databaseBuilder<DAPFlightDatabase>(androidContext(), DATABASE_NAME))
        }
    }

    private companion object {
        const val DATABASE_NAME = "dap_flights.db"
    }
}
