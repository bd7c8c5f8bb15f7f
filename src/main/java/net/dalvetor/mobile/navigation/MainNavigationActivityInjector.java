/*
 * Static setters that each write one dependency into a field of a MainNavigationActivity and do
 * nothing else. They share no state, run in any order and return nothing. None checks for null,
 * and a second call overwrites the first. The fields they write are assigned after the activity is
 * constructed, so the language requires that none of them is final.
 */
package net.dalvetor.mobile.navigation;

import airport.AirportRepository;
import analytics.AnalyticsTracker;
import config.AppConfig;

import bluetooth.DeviceCapabilities;

import com.jakewharton.rxrelay.BehaviorRelay;

import permissions.PermissionRepository;

import net.dalvetor.mobile.flight.repository.FlightRepository;

import user.UserRepository;

import viewmodel.ViewModelFactory;

import net.dalvetor.mobile.dashboard.bookmark.BookmarkedFlightNotificationRegistry;
import net.dalvetor.mobile.news.NewsFetcher;


/**
 * Method names do not tell you which field a setter writes; go by the parameter type and the
 * assigned field. For example, injectAuthState stores an AirportRepository in airportRepository,
 * and injectConfigStore stores a FlightRepository in flightRepository.
 */
public final class MainNavigationActivityInjector {
  public static void injectNewsRepository(MainNavigationActivity instance,
      NewsFetcher newsFetcher) {
    instance.appNewsFetcher = newsFetcher;
  }

  /**
   * The DeviceCapabilities argument is stored in the field bluetoothAvailabilityChecker.
   */
  public static void injectEventSource(MainNavigationActivity instance,
      DeviceCapabilities deviceCapabilities) {
    instance.bluetoothAvailabilityChecker = deviceCapabilities;
  }

  public static void injectBookmarkRegistry(MainNavigationActivity instance,
      BookmarkedFlightNotificationRegistry bookmarkedFlightNotificationRegistry) {
    instance.bookmarkedFlightNotificationRegistry = bookmarkedFlightNotificationRegistry;
  }

  /**
   * The relay instance itself is stored, so the activity and whoever supplied it share one
   * BehaviorRelay. A BehaviorRelay replays its latest value to each new subscriber.
   */
  public static void injectRelay(MainNavigationActivity instance,
      BehaviorRelay<Object> eventRelay) {
    instance.eventRelay = eventRelay;
  }

  public static void injectSessionStore(MainNavigationActivity instance,
      AppConfig appConfig) {
    instance.appConfig = appConfig;
  }

  public static void injectAuthState(MainNavigationActivity instance, AirportRepository airportRepository) {
    instance.airportRepository = airportRepository;
  }

  public static void injectNotifier(MainNavigationActivity instance,
      AnalyticsTracker analyticsTracker) {
    instance.analyticsTracker = analyticsTracker;
  }

  public static void injectConfigStore(MainNavigationActivity instance,
      FlightRepository flightRepository) {
    instance.flightRepository = flightRepository;
  }

  /**
   * The BluetoothTracker is stored under mainNavigationTracker.
   */
  public static void injectCoordinator(MainNavigationActivity instance,
      BluetoothTracker bluetoothTracker) {
    instance.mainNavigationTracker = bluetoothTracker;
  }

  public static void injectPreferences(MainNavigationActivity instance,
      PermissionRepository permissionRepository) {
    instance.permissionRepository = permissionRepository;
  }

  public static void injectAnalytics(MainNavigationActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectRouter(MainNavigationActivity instance, ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
