// Stand-in for the indoor map SDK's Route: the steps from a start to a destination on one map.
package com.valrorio.meridian.maps.directions;

import android.graphics.PointF;

import java.util.Collections;
import java.util.List;

public class Route {
    public static class RouteStep {
        private final String instructions;
        private final PointF start;
        private final PointF end;

        public RouteStep(String instructions, PointF start, PointF end) {
            this.instructions = instructions;
            this.start = start;
            this.end = end;
        }

        public String getInstructions() {
            return instructions;
        }

        public PointF getStart() {
            return start;
        }

        public PointF getEnd() {
            return end;
        }

        /** The length of this step, in map units (meters). */
        public Float getUpdatingDistance() {
            return (float) Math.hypot(end.x - start.x, end.y - start.y);
        }
    }

    private final List<RouteStep> steps;

    public Route(List<RouteStep> steps) {
        this.steps = Collections.unmodifiableList(steps);
    }

    public List<RouteStep> getSteps() {
        return steps;
    }
}
