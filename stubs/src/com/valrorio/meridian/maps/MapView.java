// Stand-in for the indoor map SDK's MapView: a plain view that holds the map key, the markers of the map's
// placemarks, the selection and the route it is given, draws them as plain shapes and reports the SDK's events.
package com.valrorio.meridian.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.valrorio.meridian.editor.EditorKey;
import com.valrorio.meridian.editor.Placemark;
import com.valrorio.meridian.location.MeridianLocation;
import com.valrorio.meridian.location.MeridianOrientation;
import com.valrorio.meridian.maps.directions.Route;
import com.valrorio.meridian.requests.PlacemarksRequest;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MapView extends FrameLayout {
    public interface MapEventListener {
        void onMapLoadStart();

        void onMapLoadFinish();

        void onPlacemarksLoadFinish();

        void onMapRenderFinish();

        void onMapLoadFail(Throwable throwable);

        void onMapTransformChange(Matrix matrix);

        void onLocationUpdated(MeridianLocation location);

        void onOrientationUpdated(MeridianOrientation orientation);
    }

    public interface MarkerEventListener {
        boolean onMarkerSelect(Marker marker);

        boolean onMarkerDeselect(Marker marker);

        Marker markerForPlacemark(Placemark placemark);

        Marker markerForSelectedMarker(Marker marker);

        boolean onCalloutClick(Marker marker);
    }

    public interface DirectionsEventListener {
        boolean onDirectionsClick(Marker marker);

        boolean onDirectionsStart();

        boolean onRouteStepIndexChange(int index);

        boolean onDirectionsClosed();

        boolean onDirectionsError(Throwable throwable);

        void onUseAccessiblePathsChange();

        void onDirectionsReroute();
    }

    /** Accessible (step-free) routes are used while a screen reader explores by touch. */
    public static boolean isAccessible(Context context) {
        android.view.accessibility.AccessibilityManager manager =
                (android.view.accessibility.AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
        return manager != null && manager.isTouchExplorationEnabled();
    }

    private static final float MARKER_RADIUS = 12f;

    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint selectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint routePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix transform = new Matrix();

    private EditorKey appKey;
    private EditorKey mapKey;
    private final List<Marker> markers = new ArrayList<>();
    private final List<Placemark> placemarks = new ArrayList<>();
    private Marker selectedMarker;
    private Route route;
    private PlacemarksRequest loading;
    private MapEventListener mapEventListener;
    private MarkerEventListener markerEventListener;
    private DirectionsEventListener directionsEventListener;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        markerPaint.setColor(Color.rgb(0, 94, 184));
        selectedPaint.setColor(Color.rgb(230, 81, 0));
        routePaint.setColor(Color.rgb(230, 81, 0));
        routePaint.setStrokeWidth(8f);
    }

    public EditorKey getAppKey() {
        return appKey;
    }

    public void setAppKey(EditorKey appKey) {
        this.appKey = appKey;
    }

    public EditorKey getMapKey() {
        return mapKey;
    }

    /** Shows another map: its placemarks are loaded and become the markers. */
    public void setMapKey(EditorKey mapKey) {
        if (loading != null) loading.cancel();
        this.mapKey = mapKey;
        markers.clear();
        placemarks.clear();
        selectedMarker = null;
        invalidate();
        if (mapKey == null) return;
        if (mapEventListener != null) mapEventListener.onMapLoadStart();
        loading = new PlacemarksRequest(mapKey, this::onPlacemarksLoaded, error -> {
            loading = null;
            if (mapEventListener != null) mapEventListener.onMapLoadFail(error);
        });
        loading.sendRequest();
    }

    private void onPlacemarksLoaded(List<Placemark> loaded) {
        loading = null;
        if (mapEventListener != null) mapEventListener.onMapLoadFinish();
        for (Placemark placemark : loaded) {
            Marker marker = markerEventListener == null ? null : markerEventListener.markerForPlacemark(placemark);
            if (marker == null) marker = new PlacemarkMarker(placemark);
            marker.attach(this);
            markers.add(marker);
            placemarks.add(placemark);
        }
        if (mapEventListener != null) mapEventListener.onPlacemarksLoadFinish();
        invalidate();
        if (mapEventListener != null) mapEventListener.onMapRenderFinish();
    }

    public void setMapEventListener(MapEventListener listener) {
        this.mapEventListener = listener;
    }

    public void setMarkerEventListener(MarkerEventListener listener) {
        this.markerEventListener = listener;
    }

    public void setDirectionsEventListener(DirectionsEventListener listener) {
        this.directionsEventListener = listener;
    }

    public void onResume() {
    }

    public void onPause() {
        if (loading != null) loading.cancel();
    }

    public List<Marker> getAllMarkers() {
        return Collections.unmodifiableList(markers);
    }

    /** The placemark a marker of this map stands for, or null. */
    public Placemark getAssociatedPlacemark(Marker marker) {
        int index = markers.indexOf(marker);
        return index < 0 ? null : placemarks.get(index);
    }

    public void selectMarker(Marker marker) {
        if (selectedMarker != null && markerEventListener != null) markerEventListener.onMarkerDeselect(selectedMarker);
        selectedMarker = marker;
        if (marker != null && markerEventListener != null) markerEventListener.onMarkerSelect(marker);
        invalidate();
    }

    public Route getRoute() {
        return route;
    }

    /** Shows a route; its directions start at the first step. */
    public void setRoute(Route route) {
        this.route = route;
        invalidate();
        if (route != null && directionsEventListener != null) {
            directionsEventListener.onDirectionsStart();
            directionsEventListener.onRouteStepIndexChange(0);
        }
    }

    /** Ends the directions on show. */
    public void onEndButtonClick() {
        route = null;
        invalidate();
        if (directionsEventListener != null) directionsEventListener.onDirectionsClosed();
    }

    /** Scrolls so that the given map rectangle fills the view. */
    public void scrollToRect(RectF rect, float padding) {
        transform.reset();
        if (rect.width() > 0 && rect.height() > 0 && getWidth() > 0 && getHeight() > 0) {
            float scale = Math.min((getWidth() - 2 * padding) / rect.width(), (getHeight() - 2 * padding) / rect.height());
            transform.postTranslate(-rect.left, -rect.top);
            transform.postScale(scale, scale);
            transform.postTranslate(padding, padding);
        }
        invalidate();
        if (mapEventListener != null) mapEventListener.onMapTransformChange(new Matrix(transform));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        float[] point = {event.getX(), event.getY()};
        Matrix inverse = new Matrix();
        transform.invert(inverse);
        inverse.mapPoints(point);
        Marker hit = null;
        for (Marker marker : markers) {
            if (Math.hypot(marker.getX() - point[0], marker.getY() - point[1]) <= 2 * MARKER_RADIUS
                    && (hit == null || marker.getWeight() >= hit.getWeight())) hit = marker;
        }
        selectMarker(hit);
        return performClick();
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        canvas.concat(transform);
        if (route != null) {
            for (Route.RouteStep step : route.getSteps()) {
                canvas.drawLine(step.getStart().x, step.getStart().y, step.getEnd().x, step.getEnd().y, routePaint);
            }
        }
        List<Marker> ordered = new ArrayList<>(markers);
        Collections.sort(ordered, (a, b) -> Float.compare(a.getWeight(), b.getWeight()));
        for (Marker marker : ordered) {
            boolean selected = marker == selectedMarker;
            canvas.drawCircle(marker.getX(), marker.getY(), selected ? 2 * MARKER_RADIUS : MARKER_RADIUS,
                    selected ? selectedPaint : markerPaint);
        }
        canvas.restore();
    }
}
