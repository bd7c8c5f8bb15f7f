// Stand-in for the indoor map SDK's DirectionsResponse: the routes a directions request found.
package com.valrorio.meridian.maps.directions;

import java.util.List;

public class DirectionsResponse {
    private final List<Route> routes;

    public DirectionsResponse(List<Route> routes) {
        this.routes = routes;
    }

    public List<Route> getRoutes() {
        return routes;
    }
}
