package app.res.attrs

import airline.AirlineRepository
import airlinefeature.AirlineFeature
import airport.AirportRepository
import airlinefeature.AirlineModule
import airportinfoinjection.AirportInfoInjector
import airportinfoinjection.AirportInfoModule
import app.activity.ActivityHost
import app.di3.ActivityBinder
import app.di3.MarkdownModule
import app.header.theme.HeaderThemeFactory
import buildinfoinjection.BuildInfoModule
import buildinfo.BuildInfoPresenter
import carrental.CarRentalFeature
import carrental.CarRentalModule
import crash.CrashReporter
import navigation.DashboardInjector
import navigation.ToFromInjector
import flightfeature.FlightFeature
import flightfeature.WhereIsModule
import genericcontent.GenericContentModule
import genericcontent.GenericContentPresenter
import navigation.NavigationModule
import net.dalvetor.mobile.MCOApplication
import net.dalvetor.mobile.automatedparkingspot.ParkingNotificationHandlerActivity
import net.dalvetor.mobile.flight.FlightListActivity
import net.dalvetor.mobile.flight.search.FlightSearchActivity
import net.dalvetor.mobile.generic.refresh.DataRefreshService
import net.dalvetor.mobile.genericcontent.page.GenericContentActivity
import net.dalvetor.mobile.more.MoreDependencies
import net.dalvetor.mobile.more.MoreFragmentCallback
import net.dalvetor.mobile.navigation.MainNavigationActivityCallback
import net.dalvetor.mobile.parking.RememberParkingActivity
import net.dalvetor.mobile.whereis.WhereIsLocationFeature
import parkingui.DetectedParkingSpotDialogFragment
import permission.PermissionFeature
import permission.PermissionModule

/**
 * The application component (di.MCOApplicationComponent and appcomponent.MCOApplicationComponent
 * are it). Getters build their result from the host activity and the modules passed in; inject
 * methods take an existing instance and return nothing. The implementation is DaggerAppComponent.
 */
interface AppComponent {
    /**
     * The To & From tab's injector; its module is the header theme factory of that tab.
     */
    fun getDashboardFeature(activityModule: ActivityHost, dashboardModule: HeaderThemeFactory): ToFromInjector
    fun getDashboardInjector(activityModule: ActivityHost, navigationModule: NavigationModule): DashboardInjector
    fun getDashboardPresenter(activityModule: ActivityHost, airportInfoModule: AirportInfoModule): AirportInfoInjector
    fun injectRememberParkingActivity(rememberParkingActivity: RememberParkingActivity)
    fun getGenericContentPresenter(
        activityModule: ActivityHost, genericContentModule: GenericContentModule, markdownModule: MarkdownModule
    ): GenericContentPresenter

    /**
     * Unlike most getters here, the activity host comes second.
     */
    fun getMainNavigator(
        permissionModule: PermissionModule, mainNavigationActivityModule: ActivityHost
    ): MainNavigationActivityCallback

    /**
     * Injects FlightDetailsActivity.
     */
    fun getFlightFeature(activityModule: ActivityHost, whereIsModule: WhereIsModule): FlightFeature
    /**
     * Injects NewsActivity and MapActivity.
     */
    fun getMarkdownRenderer(activityModule: ActivityHost, markdownModule: MarkdownModule): ActivityBinder
    fun injectParkingSpotDialog(parkingSpotDialog: DetectedParkingSpotDialogFragment)
    fun injectFlightSearchActivity(flightSearchActivity: FlightSearchActivity)
    fun getAirlineFeature(activityModule: ActivityHost, airlineModule: AirlineModule): AirlineFeature
    fun getMoreFeature(activityModule: ActivityHost, moreModule: MoreDependencies): MoreFragmentCallback
    fun getPermissionFeature(activityModule: ActivityHost, permissionModule: PermissionModule): PermissionFeature
    /**
     * The BuildInfoModule comes first and the activity host second; the types differ, so swapped
     * arguments will not compile.
     */
    fun getBuildInfoPresenter(buildInfoActivityModule: BuildInfoModule, activityModule: ActivityHost): BuildInfoPresenter
    fun getCarRentalFeature(activityModule: ActivityHost, carRentalModule: CarRentalModule): CarRentalFeature

    /**
     * Injects the where-is screens: the map tab, placemark search and the location picker.
     */
    fun getWhereIsRepository(activityModule: ActivityHost): WhereIsLocationFeature
    fun injectGenericContentActivity(genericContentActivity: GenericContentActivity)
    fun injectDataRefreshService(flightUpdateService: DataRefreshService)
    fun injectNotificationHandlerActivity(notificationHandlerActivity: ParkingNotificationHandlerActivity)
    fun injectFlightListActivity(flightListActivity: FlightListActivity)
    fun injectApplication(mcoApplication: MCOApplication)
    /**
     * Returns the CrashReporter despite the getPreferences name.
     */
    fun getPreferences(): CrashReporter
    fun getAirlineRepository(): AirlineRepository
    fun getAirportRepository(): AirportRepository
}
