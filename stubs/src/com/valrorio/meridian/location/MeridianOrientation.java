// Stand-in for the indoor map SDK's MeridianOrientation: the type of the map listener's orientation updates, which nothing sends here.
package com.valrorio.meridian.location;

public class MeridianOrientation {
}
