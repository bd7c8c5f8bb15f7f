// Stand-in for the indoor map SDK's Marker: something drawn at a map position, heavier ones drawn on top.
package com.valrorio.meridian.maps;

public class Marker {
    private final float x;
    private final float y;
    private float weight = 1f;
    private MapView mapView;

    public Marker(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    public float getWeight() {
        return weight;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }

    void attach(MapView mapView) {
        this.mapView = mapView;
    }

    /** Redraws the map this marker is on. */
    public void invalidate() {
        if (mapView != null) mapView.invalidate();
    }
}
