package net.dalvetor.mobile.flight;

import com.syvato.dap.shared.flights.domain.DayRangeProvider;
import com.syvato.dap.shared.flights.domain.FlightsByDaysObserver;

import crash.CrashReporter;

/**
 * Assigns the four FlightListActivity fields directly. There is no null check, and a later call
 * replaces the earlier value.
 */
public final class FlightListActivityInjector {
    public static void setSettings(FlightListActivity flightListActivity, CrashReporter crashReporter) {
        flightListActivity.crashReporter = crashReporter;
    }

    public static void setFlightsDomain(FlightListActivity flightListActivity, DayRangeProvider flightsDomain) {
        flightListActivity.flightDayFactory = flightsDomain;
    }

    /**
     * FlightAnalytics lands in flightTracker here, the same field FlightSearchActivity uses.
     */
    public static void setFlightFilter(FlightListActivity flightListActivity, FlightAnalytics flightTracker) {
        flightListActivity.flightTracker = flightTracker;
    }

    public static void setFlightRepository(FlightListActivity flightListActivity, FlightsByDaysObserver flightRepository) {
        flightListActivity.observeFlights = flightRepository;
    }
}
