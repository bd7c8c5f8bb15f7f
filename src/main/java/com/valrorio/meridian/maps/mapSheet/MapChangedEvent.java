/*
 * Event carrying a map key; it can only be built through the static mapKey factory because the
 * constructor is private, and the key is never null-checked.
 */
package com.valrorio.meridian.maps.mapSheet;

import com.valrorio.meridian.editor.EditorKey;

public class MapChangedEvent extends BaseEvent {
    private EditorKey mapKey;

    private MapChangedEvent() {
    }

    public static MapChangedEvent mapKey(EditorKey mapKey) {
        MapChangedEvent event = new MapChangedEvent();
        event.mapKey = mapKey;
        return event;
    }

    public EditorKey getMapKey() {
        return mapKey;
    }
}
