/*
 * Injects the four collaborators of the flight search screen: crash reporting, the day-range
 * provider, the day-grouped flight observer and FlightAnalytics.
 */
package net.dalvetor.mobile.flight.search;

import com.syvato.dap.shared.flights.domain.DayRangeProvider;
import com.syvato.dap.shared.flights.domain.FlightsByDaysObserver;

import crash.CrashReporter;

import net.dalvetor.mobile.flight.FlightAnalytics;

/**
 * Assigns the four FlightSearchActivity fields directly, in the same layout as
 * FlightListActivityInjector. Nulls are stored as given, and repeat calls overwrite.
 */
public final class FlightSearchActivityInjector {
    /**
     * The only value setSettings stores is the CrashReporter, in crashReporter.
     */
    public static void setSettings(FlightSearchActivity flightSearchActivity, CrashReporter crashReporter) {
        flightSearchActivity.crashReporter = crashReporter;
    }

    /**
     * Both DayRangeProvider and FlightsByDaysObserver come from the shared flights domain package
     * and fill flightDayFactory and observeFlights.
     */
    public static void setFlightsDomain(FlightSearchActivity flightSearchActivity, DayRangeProvider flightsDomain) {
        flightSearchActivity.flightDayFactory = flightsDomain;
    }

    /**
     * FlightAnalytics is imported from net.dalvetor.mobile.flight, so moving that class changes
     * this file.
     */
    public static void setFlightFilter(FlightSearchActivity flightSearchActivity, FlightAnalytics flightTracker) {
        flightSearchActivity.flightTracker = flightTracker;
    }

    public static void setFlightRepository(FlightSearchActivity flightSearchActivity, FlightsByDaysObserver flightRepository) {
        flightSearchActivity.observeFlights = flightRepository;
    }
}
