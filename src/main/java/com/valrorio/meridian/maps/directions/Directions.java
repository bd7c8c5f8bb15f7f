package com.valrorio.meridian.maps.directions;

import com.valrorio.meridian.editor.EditorKey;
import com.valrorio.meridian.log.MeridianLogger;
import com.valrorio.meridian.requests.DirectionsRequest;
import com.valrorio.meridian.requests.MeridianRequest;

/**
 * Provides an interface for requesting directions from a source to a destination.
 * <p/>
 * To get a {@link Directions} object, use {@link Directions.Builder}, and then
 * call {@link #calculate()} to start the request.
 * {@link DirectionsRequestListener} is passed to the builder, via
 * {@link Builder#setListener(DirectionsRequestListener)},  to notify on the status of the request.
 *
 * @see DirectionsRequestListener
 *
 */

public class Directions {
    /**
     * The application ID used to identify the source of the request.
     */
    private EditorKey appKey;
    /**
     * The final destination to calculate a Route to.
     */
    private DirectionsDestination destination;
    /**
     * Non-null exactly while a request is in flight, and isCalculating() reads only this field.
     * The response and error callbacks and cancel() clear it.
     */
    private DirectionsRequest request;
    private DirectionsRequestListener listener;
    private DirectionsSource source;
    private TransportType transportType;
    private boolean reroute;

    private static final MeridianLogger LOG = MeridianLogger.forTag("Directions").andFeature(MeridianLogger.Feature.DIRECTIONS);

    /**
     * Sends a DirectionsRequest and sets its listener before sending the request.
     * <p/>
     * If a request is already in progress
     * {@link Directions.DirectionsRequestListener#onDirectionsRequestError(Throwable)} will be called immediately.
     */
    public void calculate() {
        LOG.d("Calculating directions");

        // A second calculate() while one is in flight starts nothing new and reports an error
        // instead. The listener is called without a null check, so one must have been set on the
        // builder.
        if (isCalculating()) {
            listener.onDirectionsRequestError(new java.lang.Exception("Directions calculation already in progress."));
            return;
        }

        // The listener hears about the start before the request is built or sent.
        listener.onDirectionsRequestStart();
        // Assigned before sendRequest() so isCalculating() is already true while the request is
        // being sent.
        request = new DirectionsRequest.Builder()
                .setAppKey(appKey)
                .setSource(source)
                .setDestination(destination)
                .setTransportType(transportType)
                .setListener(new MeridianRequest.Listener() {
                    @Override
                    public void onResponse(Object response) {
                        request = null;
                        // The cast relies on the request delivering a DirectionsResponse; any
                        // other type throws ClassCastException here.
                        listener.onDirectionsRequestComplete((DirectionsResponse) response);
                    }
                })
                .setErrorListener(new MeridianRequest.ErrorListener() {
                    @Override
                    public void onError(Throwable error) {
                        LOG.e("Local Search request error", error);
                        // Cleared before the listener runs, so the listener may call calculate()
                        // again from inside onDirectionsRequestError.
                        request = null;
                        listener.onDirectionsRequestError(error);
                    }
                })
                .build();
        request.sendRequest();
    }

    /**
     * @return The destination of the request.
     */
    public DirectionsDestination getDestination() {
        return destination;
    }

    /**
     * Returns true a request is already in progress.
     *
     * @return true a request is already in progress.
     */
    public boolean isCalculating() {
        return request != null;
    }

    /**
     * Does nothing when no request is in flight. Otherwise the field is cleared before
     * onDirectionsRequestCanceled, so the listener sees isCalculating() as false.
     */
    public void cancel() {
        if (request != null) {
            request.cancel();
            request = null;
            listener.onDirectionsRequestCanceled();
        }
    }

    /**
     * Only reachable through Builder.build(), which has already checked appKey, source and
     * destination for null.
     */
    private Directions(EditorKey appKey,
                       DirectionsSource source,
                       DirectionsDestination destination,
                       TransportType transportType,
                       boolean reroute,
                       DirectionsRequestListener listener) {
        this.appKey = appKey;
        this.source = source;
        this.destination = destination;
        this.transportType = transportType;
        this.listener = listener;
        this.reroute = reroute;
    }

    /**
     * Provides an interface for notifying the client of the status of the DirectionsRequest.
     */
    public interface DirectionsRequestListener {
        /**
         * Called when a DirectionRequest is started.
         */
        void onDirectionsRequestStart();
        /**
         * Called at the completion of the DirectionRequest and provides the {@link DirectionsResponse}.
         */
        void onDirectionsRequestComplete(DirectionsResponse response);

        /**
         * Called when an error occurs during the DirectionsRequest.
         *
         * @param error The error that occurred.
         */
        void onDirectionsRequestError(Throwable error);

        /**
         * Called when a DirectionsRequest in progress is canceled.
         */
        void onDirectionsRequestCanceled();
    }

    /**
     * Builder used to create a {@link Directions} object with the required
     * and any optional parameters.
     */
    public static class Builder {
        private EditorKey appKey;
        private DirectionsDestination destination;
        private DirectionsRequestListener listener;
        private DirectionsSource source;
        /**
         * Used unless setTransportType is called.
         */
        private TransportType transportType = TransportType.WALKING;
        private boolean reroute = false;

        public Builder() {
        }

        /**
         * Copies every field except reroute, which keeps its default of false.
         */
        public Builder(Directions directions) {
            setAppKey(directions.appKey);
            setSource(directions.source);
            setDestination(directions.destination);
            setTransportType(directions.transportType);
            setListener(directions.listener);
        }

        /**
         * Only appKey, source and destination are required. The listener and transportType may
         * still be null here.
         */
        public Directions build() {
            if (appKey == null) {
                throw new UnsupportedOperationException("Must call Builder.setApp().");
            } else if (source == null) {
                throw new UnsupportedOperationException("Must call Builder.setSource().");
            } else if (destination == null) {
                throw new UnsupportedOperationException("Must call Builder.setDestination().");
            }
            return new Directions(appKey, source, destination, transportType, reroute, listener);
        }

        /**
         * Setters reject null right away, so build() only fails for a required field that was
         * never set.
         */
        public Builder setAppKey(EditorKey appKey) {
            if (appKey == null) {
                throw new IllegalArgumentException("appKey parameter must not be null.");
            }
            this.appKey = appKey;
            return this;
        }

        public Builder setReroute(boolean reroute) {
            this.reroute = reroute;
            return this;
        }

        public Builder setDestination(DirectionsDestination destination) {
            if (destination == null) {
                throw new IllegalArgumentException("destination parameter must not be null.");
            }
            this.destination = destination;
            return this;
        }

        public Builder setListener(DirectionsRequestListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSource(DirectionsSource source) {
            if (source == null) {
                throw new IllegalArgumentException("source parameter must not be null.");
            }
            this.source = source;
            return this;
        }

        /**
         * Transport type used for the route calculations.
         * <p/>
         * Default: {@link TransportType#WALKING}
         *
         * @param transportType the TransportType
         * @return this builder
         */
        public Builder setTransportType(TransportType transportType) {
            // No null check, unlike the required setters.
            this.transportType = transportType;
            return this;
        }
    }
}
