// Stand-in for the indoor map SDK's DirectionsStartSearchResult: the placemark picked as a route's start.
package com.valrorio.meridian.search;

import com.valrorio.meridian.editor.Placemark;

import java.io.Serializable;

public class DirectionsStartSearchResult implements Serializable {
    private final Placemark placemark;

    public DirectionsStartSearchResult(Placemark placemark) {
        this.placemark = placemark;
    }

    public Placemark getPlacemark() {
        return placemark;
    }
}
