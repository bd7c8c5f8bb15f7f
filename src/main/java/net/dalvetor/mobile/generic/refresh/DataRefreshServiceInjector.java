package net.dalvetor.mobile.generic.refresh;

import com.syvato.dap.shared.flights.domain.DayRangeProvider;
import com.syvato.dap.shared.flights.domain.FlightSyncer;

import flightcards.DashboardFlightCardRepository;

import net.dalvetor.mobile.map.WhereIsContentRefresher;
import net.dalvetor.mobile.presentation.waitingtime.WaitingTimeRefresher;
import net.dalvetor.mobile.weather.WeatherRefresher;

/**
 * Fills DataRefreshService fields a through f, one setter per field. Each assignment stands alone:
 * order doesn't matter, null isn't rejected, and calling again replaces the value. The field's
 * declared type has to stay compatible with the parameter type, because nothing converts between
 * them.
 */
public final class DataRefreshServiceInjector {
    public static void setFlightsDomain(DataRefreshService dataRefreshService, FlightSyncer flightsDomain) {
        dataRefreshService.d = flightsDomain;
    }

    public static void setFlightRepository(DataRefreshService dataRefreshService, DayRangeProvider flightRepository) {
        dataRefreshService.f = flightRepository;
    }

    public static void setSettingsRepository(DataRefreshService dataRefreshService, DashboardFlightCardRepository settingsRepository) {
        dataRefreshService.e = settingsRepository;
    }

    public static void setWaitingTimeRefresher(DataRefreshService dataRefreshService, WaitingTimeRefresher waitingTimeRefresher) {
        dataRefreshService.b = waitingTimeRefresher;
    }

    public static void setWeatherRefresher(DataRefreshService dataRefreshService, WeatherRefresher weatherRefresher) {
        dataRefreshService.c = weatherRefresher;
    }

    public static void setMapRefresher(DataRefreshService dataRefreshService, WhereIsContentRefresher mapRefresher) {
        dataRefreshService.a = mapRefresher;
    }
}
