// Stand-in for the indoor map SDK's LocationRequest: there is no indoor positioning here, so a request
// for the current location answers with NO_PROVIDER and the app falls back to picking a start placemark.
package com.valrorio.meridian.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.valrorio.meridian.editor.EditorKey;

public class LocationRequest {
    public enum ErrorType { NO_PROVIDER }

    public interface LocationRequestListener {
        void onResult(MeridianLocation location);

        void onError(ErrorType error);
    }

    private boolean canceled;
    private boolean running = true;

    private LocationRequest() {
    }

    public static LocationRequest requestCurrentLocation(Context context, EditorKey appKey,
                                                         LocationRequestListener listener) {
        LocationRequest request = new LocationRequest();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (request.canceled) return;
            request.running = false;
            listener.onError(ErrorType.NO_PROVIDER);
        });
        return request;
    }

    public boolean isRunning() {
        return running;
    }

    public void cancel() {
        canceled = true;
        running = false;
    }
}
