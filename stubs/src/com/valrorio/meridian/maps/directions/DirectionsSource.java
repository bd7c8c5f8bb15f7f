// Stand-in for the indoor map SDK's DirectionsSource: where a route starts, a point on a map or a placemark.
package com.valrorio.meridian.maps.directions;

import android.graphics.PointF;

import com.valrorio.meridian.editor.EditorKey;

public class DirectionsSource {
    private final PointF point;
    private final EditorKey placemarkKey;

    private DirectionsSource(PointF point, EditorKey placemarkKey) {
        this.point = point;
        this.placemarkKey = placemarkKey;
    }

    public static DirectionsSource forMapPoint(EditorKey mapKey, PointF point) {
        return new DirectionsSource(point, null);
    }

    public static DirectionsSource forPlacemarkKey(EditorKey placemarkKey) {
        return new DirectionsSource(null, placemarkKey);
    }

    /** The start point, or null when the route starts at a placemark. */
    public PointF getPoint() {
        return point;
    }

    public EditorKey getPlacemarkKey() {
        return placemarkKey;
    }
}
