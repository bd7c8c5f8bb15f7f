package net.dalvetor.mobile.flight;

import selmeno.FlightIntentFactory;

import com.syvato.dap.shared.flights.domain.FlightObserver;
import com.syvato.dap.shared.flights.domain.FlightUpdater;
import com.syvato.dap.shared.flights.domain.bookmark.DeleteBookmarkFlight;
import com.syvato.dap.shared.flights.domain.bookmark.ObserveBookmarkedFlights;
import com.syvato.dap.shared.flights.domain.bookmark.RemoveBookmarkFlight;

import crashreporting.CrashReporter;

import permissions.GetPermissionsState;
import app.placemark.PlacemarkSource;
import waitingtimes.WaitingTimesRepository;
import weather.WeatherRepository;

import net.dalvetor.mobile.dashboard.bookmark.BookmarkedFlightNotificationRegistry;
import net.dalvetor.mobile.domain.contentful.airline.GetAirline;
import net.dalvetor.mobile.notifications.network.FlightNotificationServiceWrapper;
import net.dalvetor.mobile.weather.WeatherFetcher;

/**
 * Writes each dependency straight into a field of FlightDetailsActivity. Those fields must stay
 * reachable from this package, and their declared types must accept these parameter types. The
 * setters don't depend on each other, so call order is free. A repeat call overwrites the earlier
 * value, and null is stored without any check. Match each field by the parameter type, since the
 * setter names don't follow it.
 */
public final class FlightDetailsActivityInjector {
    public static void setWeather(FlightDetailsActivity flightDetailsActivity, WeatherFetcher weatherFetcher) {
        flightDetailsActivity.f = weatherFetcher;
    }

    public static void setAirlineRepository(FlightDetailsActivity flightDetailsActivity, DeleteBookmarkFlight deleteFromBookmarks) {
        flightDetailsActivity.n = deleteFromBookmarks;
    }

    public static void setBookmarkRegistry(FlightDetailsActivity flightDetailsActivity, BookmarkedFlightNotificationRegistry bookmarkRegistry) {
        flightDetailsActivity.l = bookmarkRegistry;
    }

    public static void setAppConfig(FlightDetailsActivity flightDetailsActivity, CrashReporter crashReporter) {
        flightDetailsActivity.c = crashReporter;
    }

    public static void setFlightRepository(FlightDetailsActivity flightDetailsActivity, GetAirline airlineRepository) {
        flightDetailsActivity.b = airlineRepository;
    }

    public static void setWeatherRefresher(FlightDetailsActivity flightDetailsActivity, FlightIntentFactory shareIntentFactory) {
        flightDetailsActivity.k = shareIntentFactory;
    }

    /**
     * The same FlightTracker type also goes into FlightListActivity.d and FlightSearchActivity.d.
     */
    public static void setFlightFilter(FlightDetailsActivity flightDetailsActivity, FlightTracker flightTracker) {
        flightDetailsActivity.i = flightTracker;
    }

    public static void setFlightAlerts(FlightDetailsActivity flightDetailsActivity, GetPermissionsState flightAlerts) {
        flightDetailsActivity.j = flightAlerts;
    }

    public static void setNotificationService(FlightDetailsActivity flightDetailsActivity, FlightNotificationServiceWrapper notificationService) {
        flightDetailsActivity.e = notificationService;
    }

    public static void setObserveBookmarkedFlights(FlightDetailsActivity flightDetailsActivity, ObserveBookmarkedFlights observeBookmarkedFlights) {
        flightDetailsActivity.p = observeBookmarkedFlights;
    }

    public static void setDirections(FlightDetailsActivity flightDetailsActivity, FlightObserver directions) {
        flightDetailsActivity.m = directions;
    }

    public static void setTimeline(FlightDetailsActivity flightDetailsActivity, PlacemarkSource placemarkRepository) {
        flightDetailsActivity.d = placemarkRepository;
    }

    public static void setFlightUpdates(FlightDetailsActivity flightDetailsActivity, FlightUpdater flightUpdates) {
        flightDetailsActivity.q = flightUpdates;
    }

    public static void setBookmarks(FlightDetailsActivity flightDetailsActivity, RemoveBookmarkFlight removeFromBookmarks) {
        flightDetailsActivity.o = removeFromBookmarks;
    }

    public static void setStatusBoard(FlightDetailsActivity flightDetailsActivity, WaitingTimesRepository statusBoard) {
        flightDetailsActivity.h = statusBoard;
    }

    public static void setFlightStatus(FlightDetailsActivity flightDetailsActivity, WeatherRepository flightStatus) {
        flightDetailsActivity.g = flightStatus;
    }
}
