/*
 * Describes a requested bottom-sheet change as an integer target state plus optional content: a
 * title, detail text, placemark, key, links, MAC, friend or flags. Each static factory fills only
 * the fields its case needs and leaves the rest null or false. The receiver reads the fields
 * through the accessors after post sends the event through the dispatcher. The private constructor
 * makes the factories the only way to create an event.
 */
package com.valrorio.meridian.maps.mapSheet;

import androidx.annotation.Nullable;

import com.valrorio.meridian.editor.EditorKey;
import com.valrorio.meridian.editor.Placemark;
import com.valrorio.meridian.locationsharing.Friend;
import com.valrorio.meridian.util.Strings;

import java.util.ArrayList;

/**
 * Event object requesting a state change of the bottom sheet along with the content to show in it.
 */
public class BottomSheetEvent extends BaseEvent {

    /**
     * The target state code returned by targetState. The factories use 3, 4, 5 and 6, and one code
     * can stand for different requests once the flags are taken into account.
     */
    private int stateCode;
    private Placemark placemarkItem;
    private String titleText;
    private String detailText;
    private EditorKey editorKey;
    private boolean variableHeightFlag;
    private ArrayList linkList;
    private boolean amenitiesOnMapFlag;
    private String macAddress;
    private Friend friendItem;
    private boolean levelPickerExpandingFlag;

    private BottomSheetEvent() {}


    public static BottomSheetEvent hide() {
        BottomSheetEvent event = new BottomSheetEvent();
        // hide and showLevelPicker both set code 6; only isLevelPickerExpanding tells them apart.
        event.stateCode = 6;
        return event;
    }


    public static BottomSheetEvent show() {
        BottomSheetEvent event = new BottomSheetEvent();
        event.stateCode = 5;
        return event;
    }


    public static BottomSheetEvent showAmenities(@Nullable String title, @Nullable ArrayList<Link> links, boolean anyAmenitiesOnFloor, String localeMapTitle) {
        //Without links there is nothing to show, so hide the sheet
        if (links == null) {
            // A null list hides the sheet, while an empty list still shows it.
            return hide();
        }

        BottomSheetEvent event = new BottomSheetEvent();
        event.stateCode = 5;
        event.titleText = title;
        event.linkList = links;
        event.amenitiesOnMapFlag = anyAmenitiesOnFloor;
        // The map title travels in the detail field, so detail() returns it for amenity events.
        event.detailText = localeMapTitle;
        return event;
    }


    /**
     * Declared to return BaseEvent, so callers must cast the result to read friend(). A null
     * friend yields a hide event.
     */
    public static BaseEvent showFriend(Friend friend) {
        if (friend == null) {
            return hide();
        }

        BottomSheetEvent event = new BottomSheetEvent();
        event.stateCode = 5;
        event.titleText = friend.getFullName();
        event.friendItem = friend;
        return event;
    }


    public static BottomSheetEvent showFull(boolean variableHeight) {
        BottomSheetEvent event = new BottomSheetEvent();
        event.variableHeightFlag = variableHeight;
        event.stateCode = 3;
        return event;
    }


    public static BottomSheetEvent showLevelPicker() {
        BottomSheetEvent event = new BottomSheetEvent();
        event.stateCode = 6;
        event.levelPickerExpandingFlag = true;
        return event;
    }


    public static BottomSheetEvent showPartial(boolean variableHeight) {
        BottomSheetEvent event = new BottomSheetEvent();
        event.variableHeightFlag = variableHeight;
        event.stateCode = 4;
        return event;
    }


    public static BottomSheetEvent showPlaceHolder(String title, String description) {
        // Hides only when both the title and the description are null or empty; either one is
        // enough to show the sheet.
        if (Strings.isNullOrEmpty(title) && Strings.isNullOrEmpty(description)) {
            return hide();
        }

        BottomSheetEvent event = new BottomSheetEvent();
        event.stateCode = 5;
        event.titleText = title;
        event.detailText = description;
        return event;
    }


    public static BottomSheetEvent showPlacemark(String title, Placemark placemark) {
        BottomSheetEvent event = new BottomSheetEvent();
        event.stateCode = 5;
        event.placemarkItem = placemark;
        // Reads the key from the placemark, so placemark must not be null here. By contrast,
        // showPlacemarkWithKey takes only a key and leaves placemark() null.
        event.editorKey = placemark.getKey();
        event.titleText = title;
        return event;
    }


    public static BottomSheetEvent showPlacemarkWithKey(String title, EditorKey key) {
        BottomSheetEvent event = new BottomSheetEvent();
        event.stateCode = 5;
        event.titleText = title;
        event.editorKey = key;
        return event;
    }

    public static BottomSheetEvent showTag(String title, String mac) {
        // A null or empty MAC hides the sheet even when a title is given.
        if (Strings.isNullOrEmpty(mac)) {
            return hide();
        }

        BottomSheetEvent event = new BottomSheetEvent();
        event.stateCode = 5;
        event.macAddress = mac;
        event.titleText = title;
        return event;
    }


    public boolean areAmenitiesOnMap() {
        return amenitiesOnMapFlag;
    }


    public String detail() {
        return detailText;
    }


    public Friend friend() {
        return friendItem;
    }


    public ArrayList<Link> getLinks() {
        return linkList;
    }


    public boolean isLevelPickerExpanding() {
        return levelPickerExpandingFlag;
    }


    public EditorKey key() {
        return editorKey;
    }


    /* Accessor Methods */
    public String mac() {
        return macAddress;
    }


    public Placemark placemark() {
        return placemarkItem;
    }


    public int targetState() {
        return stateCode;
    }


    public String title() {
        return titleText;
    }


    @Override
    public String toString() {
        // Prints only the state code, for example <BottomSheetEvent 5>.
        return String.format("<BottomSheetEvent %d>", stateCode);
    }


    public boolean variableHeight() {
        return variableHeightFlag;
    }
}
