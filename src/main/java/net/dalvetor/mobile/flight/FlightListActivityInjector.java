package net.dalvetor.mobile.flight;

import com.syvato.dap.shared.flights.domain.DayRangeProvider;
import com.syvato.dap.shared.flights.domain.FlightsByDaysObserver;

import crashreporting.CrashReporter;

/**
 * Assigns FlightListActivity fields b through e directly. There is no null check, and a later call
 * replaces the earlier value.
 */
public final class FlightListActivityInjector {
    public static void setSettings(FlightListActivity flightListActivity, CrashReporter crashReporter) {
        flightListActivity.c = crashReporter;
    }

    public static void setFlightsDomain(FlightListActivity flightListActivity, DayRangeProvider flightsDomain) {
        flightListActivity.e = flightsDomain;
    }

    /**
     * FlightTracker lands in d here, the same slot FlightSearchActivity uses.
     */
    public static void setFlightFilter(FlightListActivity flightListActivity, FlightTracker flightTracker) {
        flightListActivity.d = flightTracker;
    }

    public static void setFlightRepository(FlightListActivity flightListActivity, FlightsByDaysObserver flightRepository) {
        flightListActivity.b = flightRepository;
    }
}
