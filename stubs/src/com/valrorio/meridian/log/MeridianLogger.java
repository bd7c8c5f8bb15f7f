// Stand-in for the indoor map SDK's logger: tagged messages written to Android's log.
package com.valrorio.meridian.log;

import android.util.Log;

public class MeridianLogger {
    public enum Feature { DIRECTIONS }

    private final String tag;

    private MeridianLogger(String tag) {
        this.tag = tag;
    }

    public static MeridianLogger forTag(String tag) {
        return new MeridianLogger(tag);
    }

    public MeridianLogger andFeature(Feature feature) {
        return new MeridianLogger(feature + "/" + tag);
    }

    public void d(String message) {
        Log.d(tag, message);
    }

    public void e(String message, Throwable error) {
        Log.e(tag, message, error);
    }
}
