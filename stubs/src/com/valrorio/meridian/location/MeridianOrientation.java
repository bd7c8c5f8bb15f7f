// Stand-in for the indoor map SDK's MeridianOrientation: the device heading in degrees.
package com.valrorio.meridian.location;

public class MeridianOrientation {
    private final float heading;

    public MeridianOrientation(float heading) {
        this.heading = heading;
    }

    public float getHeading() {
        return heading;
    }
}
