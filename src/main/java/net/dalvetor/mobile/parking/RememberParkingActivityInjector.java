/*
 * Static setters that fill a RememberParkingActivity's fields, one field per method, with parking
 * use cases, a ParkingTracker and a CrashReporter. Each stores its argument as given, with no null
 * check, and the calls may run in any order.
 */
package net.dalvetor.mobile.parking;

import crash.CrashReporter;

import parking.GetCarParkingAreas;
import parking.GetCarParkingLevels;
import parking.GetCarParkingSections;
import parking.ParkingLocationObserver;
import parking.ResetParkingStorage;
import parking.SaveParkingLocation;

/**
 * Field names, not method names, show where each value goes. For example, injectParkingTimer
 * stores GetCarParkingLevels in getParkingLevelByArea, and injectParkingStore stores
 * ResetParkingStorage in clearParkingLocation.
 */
public final class RememberParkingActivityInjector {
  public static void injectParkingStore(RememberParkingActivity instance,
      ResetParkingStorage resetParkingStorage) {
    instance.clearParkingLocation = resetParkingStorage;
  }

  public static void injectSession(RememberParkingActivity instance,
      CrashReporter crashReporter) {
    instance.crashReporter = crashReporter;
  }

  public static void injectCoordinator(RememberParkingActivity instance,
      GetCarParkingAreas getCarParkingAreas) {
    instance.getAllParkingAreas = getCarParkingAreas;
  }

  public static void injectParkingTimer(RememberParkingActivity instance,
      GetCarParkingLevels getCarParkingLevels) {
    instance.getParkingLevelByArea = getCarParkingLevels;
  }

  public static void injectParkingRepository(RememberParkingActivity instance,
      ParkingLocationObserver parkingLocationObserver) {
    instance.getParkingLocation = parkingLocationObserver;
  }

  public static void injectParkingNotifier(RememberParkingActivity instance,
      GetCarParkingSections getCarParkingSections) {
    instance.getParkingSectionsByLevel = getCarParkingSections;
  }

  public static void injectParkingLocator(RememberParkingActivity instance,
      ParkingTracker parkingTracker) {
    instance.parkingTracker = parkingTracker;
  }

  public static void injectParkingPreferences(RememberParkingActivity instance,
      SaveParkingLocation saveParkingLocation) {
    instance.saveParkingLocation = saveParkingLocation;
  }
}
