// Stand-in for the indoor map SDK's editor Placemark: a named point on a map, keyed by map and id.
package com.valrorio.meridian.editor;

import java.io.Serializable;

public class Placemark implements Serializable {
    private final EditorKey key;
    private final String name;
    private final float x;
    private final float y;

    public Placemark(EditorKey key, String name, float x, float y) {
        this.key = key;
        this.name = name;
        this.x = x;
        this.y = y;
    }

    public EditorKey getKey() {
        return key;
    }

    public String getName() {
        return name;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
