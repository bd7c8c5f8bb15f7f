/*
 * Shows a tag beacon as a map marker. It takes its point from the beacon's location once, at
 * construction, draws a fixed tag icon, never collides, and uses the beacon's title as its name.
 * The beacon must have a map id, because getLocation otherwise returns null and the constructor
 * fails.
 */
package com.valrorio.meridian.tags;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.valrorio.meridian.ResourceIds;
import com.valrorio.meridian.maps.Marker;

public class TagMarker extends Marker {
    private final Context context;
    private TagBeacon tagBeacon;

    public TagMarker(Context context, TagBeacon beacon) {
        // Each getLocation call builds a new MeridianLocation, and it is null when the beacon has
        // no map id.
        super(beacon.getLocation().getPoint().x, beacon.getLocation().getPoint().y);
        tagBeacon = beacon;
        // Keeps the application context rather than the caller's context.
        this.context = context.getApplicationContext();
        setWeight(2.1f);
    }
    
    @Override
    public Bitmap getBitmap() {
        // Decodes the resource on every call, without caching.
        return BitmapFactory.decodeResource(context.getResources(), ResourceIds.drawable.mr_ic_tag);
    }

    @Override
    public boolean getCollision() {
        return false;
    }

    @Override
    public String getName() {
        return tagBeacon.getTitle();
    }

    public TagBeacon getTagBeacon() {
        return tagBeacon;
    }
}
