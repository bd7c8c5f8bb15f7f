// Stand-in for the indoor map SDK's request base: work done off the main thread, answered on it.
package com.valrorio.meridian.requests;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public abstract class MeridianRequest<T> {
    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onError(Throwable error);
    }

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final Listener<T> listener;
    private final ErrorListener errorListener;
    private volatile boolean canceled;
    private Future<?> future;

    protected MeridianRequest(Listener<T> listener, ErrorListener errorListener) {
        this.listener = listener;
        this.errorListener = errorListener;
    }

    /** Does the request's work; runs on a background thread. */
    protected abstract T perform() throws Exception;

    public void sendRequest() {
        Handler main = new Handler(Looper.getMainLooper());
        future = EXECUTOR.submit(() -> {
            try {
                T response = perform();
                main.post(() -> {
                    if (!canceled && listener != null) listener.onResponse(response);
                });
            } catch (Exception error) {
                main.post(() -> {
                    if (!canceled && errorListener != null) errorListener.onError(error);
                });
            }
        });
    }

    public void cancel() {
        canceled = true;
        if (future != null) future.cancel(true);
    }
}
