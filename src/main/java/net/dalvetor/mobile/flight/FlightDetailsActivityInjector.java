/*
 * Copies injected collaborators into FlightDetailsActivity fields, one static setter per field:
 * weather, bookmarks, notifications, permissions, flight observation and refresh, placemarks,
 * waiting times, airline data, sharing and crash reporting. No setter checks for null or depends
 * on another, so the call order is free and a repeat call overwrites the earlier value. Each
 * field's declared type must accept its parameter type, because the assignment converts nothing.
 */
package net.dalvetor.mobile.flight;

import selmeno.FlightIntentFactory;

import com.syvato.dap.shared.flights.domain.FlightObserver;
import com.syvato.dap.shared.flights.domain.FlightUpdater;
import com.syvato.dap.shared.flights.domain.bookmark.BookmarkFlight;
import com.syvato.dap.shared.flights.domain.bookmark.ObserveBookmarkedFlights;
import com.syvato.dap.shared.flights.domain.bookmark.RemoveBookmarkFlight;

import crash.CrashReporter;

import permissions.GetPermissionsState;
import app.placemark.PlacemarkSource;
import waitingtimes.WaitingTimesRepository;
import weather.WeatherRepository;

import net.dalvetor.mobile.dashboard.bookmark.BookmarkedFlightNotificationRegistry;
import airline.AirlineRepository;
import net.dalvetor.mobile.notifications.network.FlightNotificationServiceWrapper;
import net.dalvetor.mobile.weather.WeatherFetcher;

public final class FlightDetailsActivityInjector {
    /**
     * The activity keeps WeatherFetcher and WeatherRepository in separate fields,
     * appWeatherFetcher and weatherRepository, so both this setter and setFlightStatus are needed
     * to fill them.
     */
    public static void setWeather(FlightDetailsActivity flightDetailsActivity, WeatherFetcher weatherFetcher) {
        flightDetailsActivity.appWeatherFetcher = weatherFetcher;
    }

    /**
     * The only value stored here is the BookmarkFlight, placed in bookmarkFlight; removal goes
     * through setBookmarks into removeBookmarkFlight.
     */
    public static void setAirlineRepository(FlightDetailsActivity flightDetailsActivity, BookmarkFlight bookmarkFlight) {
        flightDetailsActivity.bookmarkFlight = bookmarkFlight;
    }

    public static void setBookmarkRegistry(FlightDetailsActivity flightDetailsActivity, BookmarkedFlightNotificationRegistry bookmarkRegistry) {
        flightDetailsActivity.bookmarkedFlightNotificationRegistry = bookmarkRegistry;
    }

    /**
     * The crashReporter field is filled from this setter alone.
     */
    public static void setAppConfig(FlightDetailsActivity flightDetailsActivity, CrashReporter crashReporter) {
        flightDetailsActivity.crashReporter = crashReporter;
    }

    /**
     * Whatever AirlineRepository is passed ends up in the airlineRepository field.
     */
    public static void setFlightRepository(FlightDetailsActivity flightDetailsActivity, AirlineRepository airlineRepository) {
        flightDetailsActivity.airlineRepository = airlineRepository;
    }

    /**
     * The FlightIntentFactory passed here becomes flightShareIntentFactory.
     */
    public static void setWeatherRefresher(FlightDetailsActivity flightDetailsActivity, FlightIntentFactory shareIntentFactory) {
        flightDetailsActivity.flightShareIntentFactory = shareIntentFactory;
    }

    /**
     * The same FlightAnalytics type also goes into FlightListActivity.flightTracker and FlightSearchActivity.flightTracker.
     */
    public static void setFlightFilter(FlightDetailsActivity flightDetailsActivity, FlightAnalytics flightTracker) {
        flightDetailsActivity.flightTracker = flightTracker;
    }

    /**
     * The GetPermissionsState is kept as getPermissionsState, the activity's one handle on
     * permission state among these fields.
     */
    public static void setFlightAlerts(FlightDetailsActivity flightDetailsActivity, GetPermissionsState flightAlerts) {
        flightDetailsActivity.getPermissionsState = flightAlerts;
    }

    public static void setNotificationService(FlightDetailsActivity flightDetailsActivity, FlightNotificationServiceWrapper notificationService) {
        flightDetailsActivity.notificationServiceWrapper = notificationService;
    }

    public static void setObserveBookmarkedFlights(FlightDetailsActivity flightDetailsActivity, ObserveBookmarkedFlights observeBookmarkedFlights) {
        flightDetailsActivity.observeBookmarkedFlights = observeBookmarkedFlights;
    }

    /**
     * The FlightObserver is stored as observeFlight, while the FlightUpdater goes separately into
     * refreshFlight through setFlightUpdates.
     */
    public static void setDirections(FlightDetailsActivity flightDetailsActivity, FlightObserver directions) {
        flightDetailsActivity.observeFlight = directions;
    }

    /**
     * The PlacemarkSource lands in placemarkRepository.
     */
    public static void setTimeline(FlightDetailsActivity flightDetailsActivity, PlacemarkSource placemarkRepository) {
        flightDetailsActivity.placemarkRepository = placemarkRepository;
    }

    public static void setFlightUpdates(FlightDetailsActivity flightDetailsActivity, FlightUpdater flightUpdates) {
        flightDetailsActivity.refreshFlight = flightUpdates;
    }

    public static void setBookmarks(FlightDetailsActivity flightDetailsActivity, RemoveBookmarkFlight removeFromBookmarks) {
        flightDetailsActivity.removeBookmarkFlight = removeFromBookmarks;
    }

    /**
     * The WaitingTimesRepository lands in waitingTimesRepository.
     */
    public static void setStatusBoard(FlightDetailsActivity flightDetailsActivity, WaitingTimesRepository statusBoard) {
        flightDetailsActivity.waitingTimesRepository = statusBoard;
    }

    public static void setFlightStatus(FlightDetailsActivity flightDetailsActivity, WeatherRepository flightStatus) {
        flightDetailsActivity.weatherRepository = flightStatus;
    }
}
