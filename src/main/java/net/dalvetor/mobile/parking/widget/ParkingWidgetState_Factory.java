/*
 * Dagger Factory, typed Factory<ParkingWidgetStrings>, whose get() builds a new
 * ParkingWidgetStrings from a Context resolved at that moment.
 */
package net.dalvetor.mobile.parking.widget;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ParkingWidgetState_Factory implements Factory<ParkingWidgetStrings> {
  private final Provider<Context> contextProvider;

  public ParkingWidgetState_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ParkingWidgetStrings get() {
    return newInstance(contextProvider);
  }

  public static ParkingWidgetState_Factory create(Provider<Context> contextProvider) {
    return new ParkingWidgetState_Factory(contextProvider);
  }

  /** Proxies {@link ParkingWidgetStrings#ParkingWidgetStrings(Context)}. */
  public static ParkingWidgetStrings newInstance(Provider<Context> context) {
    // The Context is resolved only when an instance is requested, and each call constructs a new
    // object.
    return new ParkingWidgetStrings(context.get());
  }
}
