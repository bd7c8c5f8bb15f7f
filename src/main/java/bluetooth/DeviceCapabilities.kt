/*
 * Binds one Context to the Dev checks for BLE support, location permission, BLE permission and
 * Bluetooth state, so callers can query them without passing a Context.
 */
package bluetooth

import android.content.Context
import com.valrorio.meridian.internal.util.Dev

class DeviceCapabilities(private val context: Context) {

    fun hasBle(): Boolean {
        return Dev.hasBLE(context)
    }

    fun hasLocationPermission(): Boolean {
        return Dev.hasLocationPermission(context)
    }

    fun hasBlePermission(): Boolean {
        return Dev.hasBLEPermission(context)
    }

    fun isBluetoothEnabled(): Boolean {
        return Dev.isBluetoothEnabled(context)
    }
}
