/*
 * Static member injection for AirlineDetailsActivity: each method writes one dependency straight
 * into a field of the target, with no null check.
 */
package net.dalvetor.mobile.airline.details;

import androidx.lifecycle.ViewModelProvider;

import net.dalvetor.mobile.airline.list.AirlineScreenTracker;

public final class AirlineDetailsInjector {
  public static void injectViewModelFactory(AirlineDetailsActivity target, ViewModelProvider.Factory viewModelFactory) {
    target.viewModelFactory = viewModelFactory;
  }

  public static void injectAirlineList(AirlineDetailsActivity target, AirlineScreenTracker airlineTracker) {
    target.airlineTracker = airlineTracker;
  }
}
