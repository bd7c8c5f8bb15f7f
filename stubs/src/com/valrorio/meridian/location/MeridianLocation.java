// Stand-in for the indoor map SDK's MeridianLocation: a point on a map.
package com.valrorio.meridian.location;

import android.graphics.PointF;

import com.valrorio.meridian.editor.EditorKey;

public class MeridianLocation {
    private final EditorKey mapKey;
    private final PointF point;

    public MeridianLocation(EditorKey mapKey, PointF point) {
        this.mapKey = mapKey;
        this.point = point;
    }

    public EditorKey getMapKey() {
        return mapKey;
    }

    public PointF getPoint() {
        return point;
    }
}
