package net.dalvetor.mobile.map;

import android.view.View;

import app.repository.maps.MapRepository;

import bluetooth.DeviceCapabilities;

import com.jalsanix.markymark.MarkyMark;

import net.dalvetor.mobile.directions.RouteProvider;
import net.dalvetor.mobile.whereis.WhereIsAnalyticsTracker;

import app.placemark.PlacemarkSource;

import tts.Speaker;

/**
 * Assigns the injected MapActivity fields directly, with no null checks. Repeat calls overwrite,
 * and setter order has no effect.
 */
public final class MapActivityInjector {
    public static void setMapSettings(MapActivity mapActivity, DeviceCapabilities mapSettings) {
        mapActivity.bluetoothAvailabilityChecker = mapSettings;
    }

    public static void setMapRepository(MapActivity mapActivity, Speaker mapRepository) {
        mapActivity.directionsNarrator = mapRepository;
    }

    public static void setDirections(MapActivity mapActivity, RouteProvider mapDirections) {
        mapActivity.directionsProvider = mapDirections;
    }

    public static void setMapPresenter(MapActivity mapActivity, MapRepository mapPresenter) {
        mapActivity.mapRepository = mapPresenter;
    }

    public static void setMapMarkers(MapActivity mapActivity, WhereIsSearchAnalytics mapMarkers) {
        mapActivity.mapTracker = mapMarkers;
    }

    /**
     * Field markyMark must accept MarkyMark typed on View, so changing either type parameter breaks this
     * assignment.
     */
    public static void setMarkyMark(MapActivity mapActivity, MarkyMark<View> markyMark) {
        mapActivity.markyMark = markyMark;
    }

    public static void setTimeline(MapActivity mapActivity, PlacemarkSource timeline) {
        mapActivity.placemarkRepository = timeline;
    }

    public static void setWhereIsSearch(MapActivity mapActivity, WhereIsAnalyticsTracker whereIsSearch) {
        mapActivity.whereIsTracker = whereIsSearch;
    }
}
