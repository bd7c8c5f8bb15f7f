/*
 * Carries a single integer sheet state, set once through setState and read back through state; the
 * private constructor makes setState the only way to create one.
 */
package com.valrorio.meridian.maps.mapSheet;

public class BottomSheetStateEvent extends BaseEvent {

    private int state;

    private BottomSheetStateEvent() {}

    /* Factory Methods */
    public static BottomSheetStateEvent setState(int state) {
        BottomSheetStateEvent event = new BottomSheetStateEvent();
        event.state = state;
        return event;
    }

    /* Accessors */
    public int state() {
        return state;
    }
}
