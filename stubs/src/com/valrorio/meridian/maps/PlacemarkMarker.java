// Stand-in for the indoor map SDK's PlacemarkMarker: the marker of one placemark.
package com.valrorio.meridian.maps;

import com.valrorio.meridian.editor.Placemark;

public class PlacemarkMarker extends Marker {
    private final Placemark placemark;

    public PlacemarkMarker(Placemark placemark) {
        super(placemark.getX(), placemark.getY());
        this.placemark = placemark;
    }

    public Placemark getPlacemark() {
        return placemark;
    }
}
