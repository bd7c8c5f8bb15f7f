/*
 * Supplies a ContextualMessageSource stream that requests the current location through the
 * location library's LocationRequest. Each subscription starts its own request on the subscribe
 * scheduler. The listener sends both locations and error types as onNext items, so consumers must
 * tell them apart by type. An error never terminates the stream. Disposing the subscription
 * cancels a request that is still running.
 */
package app.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import bluetooth.DeviceCapabilities
import com.valrorio.meridian.editor.EditorKey
import com.valrorio.meridian.location.LocationRequest
import com.valrorio.meridian.location.MeridianLocation
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import net.dalvetor.mobile.presentation.contextual.ContextualMessageSource
import schedulers.AppSchedulers

internal class CurrentLocationProvider(
    private val bluetoothAvailabilityChecker: DeviceCapabilities,
    private val context: Context,
) : ContextualMessageSource {
    private fun isBluetoothAvailable(): Boolean {
        return bluetoothAvailabilityChecker.hasBle() && bluetoothAvailabilityChecker.isBluetoothEnabled()
    }

    /**
     * True only when fine-location permission is denied while BLE permission is granted.
     */
    private fun needsLocationPermission(): Boolean {
        return ContextCompat.checkSelfPermission(
            context,
            Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_DENIED && bluetoothAvailabilityChecker.hasBlePermission()
    }

    private fun locationObservable(): Observable<Any> {
        // Each subscription keeps its own request and cancels only that one.
        val requestCurrentLocation = Observable.create<Any> { emitter ->
            val request = LocationRequest.requestCurrentLocation(
                context, EditorKey("YOUR_MERIDIAN_APP_ID"),
                LocationListener(emitter)
            )

            // Runs on dispose, and cancels only when the request has not already finished.
            emitter.setCancellable { if (request.isRunning) request.cancel() }
        }.subscribeOn(AppSchedulers.subscribeScheduler())

        return requestCurrentLocation
    }

    override fun observe(): Observable<Any> {
        // The permission and Bluetooth checks run once, when observe() is called, not again on
        // each subscription.
        return when {
            needsLocationPermission() && isBluetoothAvailable() -> locationObservable()
            // Otherwise the request is started from a single Unit emission.
            else -> Observable.just(Unit).flatMap { locationObservable() }
        }
    }

    /**
     * Both callbacks call onNext and never onComplete or onError, so the stream stays open until
     * it is disposed.
     */
    class LocationListener(private val emitter: ObservableEmitter<Any>) :
        LocationRequest.LocationRequestListener {
        override fun onResult(location: MeridianLocation) {
            emitter.onNext(location)
        }

        override fun onError(errorType: LocationRequest.ErrorType) {
            emitter.onNext(errorType)
        }
    }
}
