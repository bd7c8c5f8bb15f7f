// Stand-in for the indoor map SDK's TransportType: how the route is walked.
package com.valrorio.meridian.maps.directions;

public enum TransportType {
    WALKING,
    ACCESSIBLE
}
