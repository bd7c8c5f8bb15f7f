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
 * Assigns MapActivity fields d through k directly, with no null checks. Repeat calls overwrite,
 * and setter order has no effect.
 */
public final class MapActivityInjector {
    public static void setMapSettings(MapActivity mapActivity, DeviceCapabilities mapSettings) {
        mapActivity.j = mapSettings;
    }

    public static void setMapRepository(MapActivity mapActivity, Speaker mapRepository) {
        mapActivity.k = mapRepository;
    }

    public static void setDirections(MapActivity mapActivity, RouteProvider mapDirections) {
        mapActivity.f = mapDirections;
    }

    public static void setMapPresenter(MapActivity mapActivity, MapRepository mapPresenter) {
        mapActivity.e = mapPresenter;
    }

    public static void setMapMarkers(MapActivity mapActivity, WhereIsSearchAnalytics mapMarkers) {
        mapActivity.g = mapMarkers;
    }

    /**
     * Field i must accept MarkyMark typed on View, so changing either type parameter breaks this
     * assignment.
     */
    public static void setMarkyMark(MapActivity mapActivity, MarkyMark<View> markyMark) {
        mapActivity.i = markyMark;
    }

    public static void setTimeline(MapActivity mapActivity, PlacemarkSource timeline) {
        mapActivity.d = timeline;
    }

    public static void setWhereIsSearch(MapActivity mapActivity, WhereIsAnalyticsTracker whereIsSearch) {
        mapActivity.h = whereIsSearch;
    }
}
