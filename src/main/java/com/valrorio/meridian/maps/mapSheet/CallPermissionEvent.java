/*
 * Carries no data, so posting an instance is the entire signal.
 */
package com.valrorio.meridian.maps.mapSheet;

public class CallPermissionEvent extends BaseEvent {

    public CallPermissionEvent() {}

}
