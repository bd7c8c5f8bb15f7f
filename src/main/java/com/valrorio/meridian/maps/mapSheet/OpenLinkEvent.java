/*
 * Event asking for a Link to be opened. It is built with link() and then adjusted by fluent
 * methods that change and return the same instance, so calls chain.
 */
package com.valrorio.meridian.maps.mapSheet;

import android.view.View;

public class OpenLinkEvent extends BaseEvent {
    private Link link;
    private Link redirectLink;
    private boolean fromSearch;
    private View fromView;

    private OpenLinkEvent() {
    }

    public static OpenLinkEvent link(Link link) {
        OpenLinkEvent event = new OpenLinkEvent();
        event.link = link;
        return event;
    }

    /**
     * Marks the event as coming from search and returns this for chaining.
     */
    public OpenLinkEvent fromSearch() {
        this.fromSearch = true;
        return this;
    }

    /**
     * Records the view the request came from and returns this; the view may be null.
     */
    public OpenLinkEvent fromView(View fromView) {
        this.fromView = fromView;
        return this;
    }

    /**
     * Stores a follow-up link on this same instance and returns it.
     */
    public OpenLinkEvent redirectTo(Link redirectLink) {
        this.redirectLink = redirectLink;
        return this;
    }

    public View getFromView() {
        return fromView;
    }

    public Link getLink() {
        return link;
    }

    public boolean isFromSearch() {
        return fromSearch;
    }
}
