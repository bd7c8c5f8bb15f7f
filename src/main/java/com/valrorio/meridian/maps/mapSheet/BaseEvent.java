/*
 * Gives every event a post method that sends the event itself to the default EventBus.
 */
package com.valrorio.meridian.maps.mapSheet;

import org.greenrobot.eventbus.EventBus;

/**
 * Base Event class with a helper function to post itself to the shared event dispatcher
 */
public abstract class BaseEvent {

    public void post() {
        EventBus.getDefault().post(this);
    }
}
