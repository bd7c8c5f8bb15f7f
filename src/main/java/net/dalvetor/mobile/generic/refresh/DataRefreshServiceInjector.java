package net.dalvetor.mobile.generic.refresh;

import com.syvato.dap.shared.flights.domain.DayRangeProvider;
import com.syvato.dap.shared.flights.domain.FlightSyncer;

import content.DashboardFlightCardRepository;

import net.dalvetor.mobile.map.WhereIsContentRefresher;
import net.dalvetor.mobile.presentation.waitingtime.WaitingTimeRefresher;
import net.dalvetor.mobile.weather.WeatherRefresher;

/**
 * Fills the six DataRefreshService fields, one setter per field. Each assignment stands alone:
 * order doesn't matter, null isn't rejected, and calling again replaces the value. The field's
 * declared type has to stay compatible with the parameter type, because nothing converts between
 * them.
 */
public final class DataRefreshServiceInjector {
    public static void setFlightsDomain(DataRefreshService dataRefreshService, FlightSyncer flightsDomain) {
        dataRefreshService.dataSyncer = flightsDomain;
    }

    public static void setFlightRepository(DataRefreshService dataRefreshService, DayRangeProvider flightRepository) {
        dataRefreshService.flightDayFactory = flightRepository;
    }

    public static void setSettingsRepository(DataRefreshService dataRefreshService, DashboardFlightCardRepository flightCardRepository) {
        dataRefreshService.flightCardRepository = flightCardRepository;
    }

    public static void setWaitingTimeRefresher(DataRefreshService dataRefreshService, WaitingTimeRefresher waitingTimeRefresher) {
        dataRefreshService.waitingTimeRefresher = waitingTimeRefresher;
    }

    public static void setWeatherRefresher(DataRefreshService dataRefreshService, WeatherRefresher weatherRefresher) {
        dataRefreshService.weatherRefresher = weatherRefresher;
    }

    public static void setMapRefresher(DataRefreshService dataRefreshService, WhereIsContentRefresher mapRefresher) {
        dataRefreshService.whereIsContentRefresher = mapRefresher;
    }
}
