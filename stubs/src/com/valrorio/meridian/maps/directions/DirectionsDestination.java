// Stand-in for the indoor map SDK's DirectionsDestination: the placemark a route leads to.
package com.valrorio.meridian.maps.directions;

import com.valrorio.meridian.editor.EditorKey;

import java.util.ArrayList;
import java.util.List;

public class DirectionsDestination {
    private final EditorKey placemarkKey;

    private DirectionsDestination(EditorKey placemarkKey) {
        this.placemarkKey = placemarkKey;
    }

    public static DirectionsDestination forPlacemarkKey(EditorKey placemarkKey) {
        return new DirectionsDestination(placemarkKey);
    }

    public static List<DirectionsDestination> forPlacemarkKeys(List<EditorKey> placemarkKeys) {
        List<DirectionsDestination> destinations = new ArrayList<>();
        for (EditorKey key : placemarkKeys) destinations.add(forPlacemarkKey(key));
        return destinations;
    }

    public EditorKey getPlacemarkKey() {
        return placemarkKey;
    }
}
