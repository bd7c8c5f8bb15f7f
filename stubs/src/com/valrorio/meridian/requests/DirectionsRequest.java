// Stand-in for the indoor map SDK's DirectionsRequest: a one-leg route from the source to each destination placemark.
package com.valrorio.meridian.requests;

import android.graphics.PointF;

import com.valrorio.meridian.editor.EditorKey;
import com.valrorio.meridian.editor.Placemark;
import com.valrorio.meridian.maps.directions.DirectionsDestination;
import com.valrorio.meridian.maps.directions.DirectionsResponse;
import com.valrorio.meridian.maps.directions.DirectionsSource;
import com.valrorio.meridian.maps.directions.Route;
import com.valrorio.meridian.maps.directions.TransportType;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DirectionsRequest extends MeridianRequest<DirectionsResponse> {
    private final DirectionsSource source;
    private final List<DirectionsDestination> destinations;

    private DirectionsRequest(Builder builder) {
        super(builder.listener, builder.errorListener);
        this.source = builder.source;
        this.destinations = builder.destinations;
    }

    @Override
    protected DirectionsResponse perform() throws IOException {
        List<Placemark> placemarks = null;
        PointF start = source.getPoint();
        if (start == null) {
            placemarks = PlacemarksRequest.fetchAll();
            Placemark from = PlacemarksRequest.find(placemarks, source.getPlacemarkKey());
            start = new PointF(from.getX(), from.getY());
        }
        List<Route> routes = new ArrayList<>();
        for (DirectionsDestination destination : destinations) {
            if (placemarks == null) placemarks = PlacemarksRequest.fetchAll();
            Placemark to = PlacemarksRequest.find(placemarks, destination.getPlacemarkKey());
            Route.RouteStep step = new Route.RouteStep("Walk to " + to.getName(), start,
                    new PointF(to.getX(), to.getY()));
            routes.add(new Route(Collections.singletonList(step)));
        }
        return new DirectionsResponse(routes);
    }

    public static class Builder {
        private EditorKey appKey;
        private DirectionsSource source;
        private List<DirectionsDestination> destinations = new ArrayList<>();
        private TransportType transportType = TransportType.WALKING;
        private Listener<DirectionsResponse> listener;
        private ErrorListener errorListener;

        public Builder setAppKey(EditorKey appKey) {
            this.appKey = appKey;
            return this;
        }

        public Builder setSource(DirectionsSource source) {
            this.source = source;
            return this;
        }

        public Builder setDestination(DirectionsDestination destination) {
            this.destinations = Collections.singletonList(destination);
            return this;
        }

        public Builder setDestinations(List<DirectionsDestination> destinations) {
            this.destinations = destinations;
            return this;
        }

        public Builder setTransportType(TransportType transportType) {
            this.transportType = transportType;
            return this;
        }

        public Builder setListener(Listener<DirectionsResponse> listener) {
            this.listener = listener;
            return this;
        }

        public Builder setErrorListener(ErrorListener errorListener) {
            this.errorListener = errorListener;
            return this;
        }

        public DirectionsRequest build() {
            if (source == null) throw new IllegalStateException("Must call Builder.setSource().");
            return new DirectionsRequest(this);
        }
    }
}
