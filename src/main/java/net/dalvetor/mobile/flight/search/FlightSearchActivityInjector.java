package net.dalvetor.mobile.flight.search;

import com.syvato.dap.shared.flights.domain.DayRangeProvider;
import com.syvato.dap.shared.flights.domain.FlightsByDaysObserver;

import crashreporting.CrashReporter;

import net.dalvetor.mobile.flight.FlightTracker;

/**
 * Assigns FlightSearchActivity fields b through e directly, in the same layout as
 * FlightListActivityInjector. Nulls are stored as given, and repeat calls overwrite.
 */
public final class FlightSearchActivityInjector {
    public static void setSettings(FlightSearchActivity flightSearchActivity, CrashReporter crashReporter) {
        flightSearchActivity.c = crashReporter;
    }

    public static void setFlightsDomain(FlightSearchActivity flightSearchActivity, DayRangeProvider flightsDomain) {
        flightSearchActivity.e = flightsDomain;
    }

    public static void setFlightFilter(FlightSearchActivity flightSearchActivity, FlightTracker flightTracker) {
        flightSearchActivity.d = flightTracker;
    }

    public static void setFlightRepository(FlightSearchActivity flightSearchActivity, FlightsByDaysObserver flightRepository) {
        flightSearchActivity.b = flightRepository;
    }
}
