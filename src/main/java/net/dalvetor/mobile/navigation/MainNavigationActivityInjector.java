package net.dalvetor.mobile.navigation;

import app.belnenix.AirportBelneNixUseCase;
import app.location.CurrentLocationProvider;

import bluetooth.DeviceCapabilities;

import com.jakewharton.rxrelay.BehaviorRelay;

import theme.FetchHeaderTheme;

import flight.ContextualFlightRepository;

import user.UserRepository;

import crash.CrashReporter;

import net.dalvetor.mobile.dashboard.bookmark.BookmarkedFlightNotificationRegistry;
import net.dalvetor.mobile.news.NewsFetcher;

import routing.Router;

/**
 * Static setters that store each dependency straight into a field of the activity, so those fields
 * must stay visible to this package and must not be final. Nothing is checked: a null argument is
 * stored as null, and a second call replaces the earlier value. Injection must run before the
 * activity reads any of these fields.
 */
public final class MainNavigationActivityInjector {
  public static void injectNewsRepository(MainNavigationActivity instance,
      NewsFetcher newsFetcher) {
    instance.appNewsFetcher = newsFetcher;
  }

  public static void injectEventSource(MainNavigationActivity instance,
      DeviceCapabilities deviceCapabilities) {
    instance.bluetoothAvailabilityChecker = deviceCapabilities;
  }

  public static void injectBookmarkRegistry(MainNavigationActivity instance,
      BookmarkedFlightNotificationRegistry bookmarkedFlightNotificationRegistry) {
    instance.bookmarkedFlightNotificationRegistry = bookmarkedFlightNotificationRegistry;
  }

  /**
   * Only the reference is stored, so the activity shares whatever relay instance the caller passes
   * in.
   */
  public static void injectRelay(MainNavigationActivity instance,
      BehaviorRelay<Object> eventRelay) {
    instance.eventRelay = eventRelay;
  }

  public static void injectSessionStore(MainNavigationActivity instance,
      CrashReporter crashReporter) {
    instance.dataFactory = crashReporter;
  }

  public static void injectAuthState(MainNavigationActivity instance, FetchHeaderTheme fetchHeaderTheme) {
    instance.airportRepository = fetchHeaderTheme;
  }

  public static void injectNotifier(MainNavigationActivity instance,
      AirportBelneNixUseCase airportBelneNixUseCase) {
    instance.analyticsEvents = airportBelneNixUseCase;
  }

  public static void injectConfigStore(MainNavigationActivity instance,
      ContextualFlightRepository contextualFlightRepository) {
    instance.mapRouter = contextualFlightRepository;
  }

  public static void injectCoordinator(MainNavigationActivity instance,
      BluetoothTracker bluetoothTracker) {
    instance.mainNavigationTracker = bluetoothTracker;
  }

  public static void injectPreferences(MainNavigationActivity instance,
      CurrentLocationProvider currentLocationProvider) {
    instance.permissionRepository = currentLocationProvider;
  }

  public static void injectAnalytics(MainNavigationActivity instance,
      UserRepository userRepository) {
    instance.userRepository = userRepository;
  }

  public static void injectRouter(MainNavigationActivity instance, Router currentViewProvider) {
    instance.viewModelFactory = currentViewProvider;
  }
}
