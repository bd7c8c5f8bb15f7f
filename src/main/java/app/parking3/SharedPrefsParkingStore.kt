/*
 * Stores the user's saved parking spot in private SharedPreferences and exposes it through a
 * BehaviorSubject, so each observer gets the latest ParkingData at once and then every change.
 * saveParking and clearParking write the preferences first and then push a value to the subject.
 * clearDetectedLevel only removes the stored level title and emits nothing, so observers keep
 * seeing the old title until the next emission.
 */
package app.parking3

import android.content.Context
import androidx.core.content.edit
import parkingdata.ParkingStorage
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import net.dalvetor.mobile.domain.contentful.parking.model.ParkingData

class SharedPrefsParkingStore(private val context: Context) : ParkingStorage {
    /**
     * Created on first use and seeded with whatever is stored at that moment; calling loadParking
     * here also starts the lazy preferences.
     */
    private val parkingSubject by lazy {
        BehaviorSubject.createDefault(loadParking())
    }

    private val preferences by lazy {
        context.getSharedPreferences(PARKING_PREFERENCES_KEY, Context.MODE_PRIVATE)
    }

    override fun clearDetectedLevel() {
        preferences.edit {
            remove(KEY_DETECTED_PARKING_LEVEL_TITLE)
        }
    }

    override fun observeParking(): Observable<ParkingData> {
        return parkingSubject
    }

    /**
     * locationName is not written here. The locationName read back comes only from the detected
     * level title key, which this class removes but never writes.
     */
    override fun saveParking(parkingData: ParkingData) {
        preferences.edit {
            putString(KEY_PARKING_AREA_ID, parkingData.areaId)
            putString(KEY_PARKING_LEVEL_ID, parkingData.levelId)
            putString(KEY_PARKING_ROW_ID, parkingData.rowId)
            putString(KEY_PARKING_LOCATION_ID, parkingData.locationId)
            putLong(KEY_PARKING_TIMESTAMP_ID, parkingData.parkingTimestamp)
        }

        parkingSubject.onNext(parkingData)
    }

    override fun clearParking() {
        preferences.edit {
            remove(KEY_PARKING_AREA_ID)
            remove(KEY_PARKING_LEVEL_ID)
            remove(KEY_PARKING_ROW_ID)
            remove(KEY_PARKING_LOCATION_ID)
            remove(KEY_PARKING_TIMESTAMP_ID)
        }

        // Reading again after the removals emits a ParkingData with null ids and a zero timestamp,
        // but locationName keeps any detected level title that is still stored.
        parkingSubject.onNext(loadParking())
    }

    fun loadParking(): ParkingData {
        return ParkingData(
            areaId = preferences.getString(KEY_PARKING_AREA_ID, null),
            levelId = preferences.getString(KEY_PARKING_LEVEL_ID, null),
            rowId = preferences.getString(KEY_PARKING_ROW_ID, null),
            locationId = preferences.getString(KEY_PARKING_LOCATION_ID, null),
            locationName = preferences.getString(KEY_DETECTED_PARKING_LEVEL_TITLE, null),
            parkingTimestamp = preferences.getLong(KEY_PARKING_TIMESTAMP_ID, 0)
        )
    }

    companion object {
        private const val PARKING_PREFERENCES_KEY = "prefs_remember_parking"
        private const val KEY_PARKING_AREA_ID = "key_parking_area_id"
        private const val KEY_PARKING_LEVEL_ID = "key_parking_level_id"
        private const val KEY_PARKING_ROW_ID = "key_parking_row_id"
        private const val KEY_PARKING_LOCATION_ID = "key_parking_location_id"
        private const val KEY_PARKING_TIMESTAMP_ID = "key_parking_timestamp_id"
        private const val KEY_DETECTED_PARKING_LEVEL_TITLE = "key_detected_parking_level_title"
    }
}
