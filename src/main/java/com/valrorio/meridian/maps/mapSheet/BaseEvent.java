/*
 * Gives every event a post method that sends the event itself to the default EventDispatcher.
 */
package com.valrorio.meridian.maps.mapSheet;

import eventbus.EventDispatcher;

/**
 * Base Event class with a helper function to post itself to the shared event dispatcher
 */
public abstract class BaseEvent {

    public void post() {
        EventDispatcher.getDefault().post(this);
    }
}
