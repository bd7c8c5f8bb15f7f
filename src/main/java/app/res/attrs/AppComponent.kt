package app.res.attrs

import airlinefeature.AirlineFeature
import airlinefeature.AirlineModule
import app.activity.ActivityModule
import app.di3.MarkdownModule
import markdown.MarkdownRenderer
import buildinfo.BuildInfoModule
import buildinfo.BuildInfoPresenter
import carrental.CarRentalFeature
import carrental.CarRentalModule
import crash.CrashReporter
import dashboard.DashboardFeature
import navigation.DashboardInjector
import dashboard.DashboardModule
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
import net.dalvetor.mobile.more.MoreFragmentCallback
import net.dalvetor.mobile.more.MoreModule
import net.dalvetor.mobile.navigation.MainNavigationActivityCallback
import net.dalvetor.mobile.parking.RememberParkingActivity
import net.dalvetor.mobile.whereis.WhereIsLocationFeature
import parkingui.DetectedParkingSpotDialogFragment
import permission.PermissionFeature
import permission.PermissionModule

/**
 * Getters build their result from the modules passed in; inject methods take an existing instance
 * and return nothing.
 */
interface AppComponent {
    fun getDashboardFeature(activityModule: ActivityModule, dashboardModule: DashboardModule): DashboardFeature
    /**
     * The second argument is a NavigationModule, not a DashboardModule, despite its parameter
     * name.
     */
    fun getDashboardInjector(activityModule: ActivityModule, dashboardModule: NavigationModule): DashboardInjector
    fun injectRememberParkingActivity(rememberParkingActivity: RememberParkingActivity)
    fun getGenericContentPresenter(
        activityModule: ActivityModule, genericContentModule: GenericContentModule, markdownModule: MarkdownModule
    ): GenericContentPresenter

    /**
     * Unlike most getters here, the ActivityModule comes second.
     */
    fun getMainNavigator(
        permissionModule: PermissionModule, mainNavigationActivityModule: ActivityModule
    ): MainNavigationActivityCallback

    /**
     * The second argument is a WhereIsModule, despite being named dashboardModule.
     */
    fun getFlightFeature(activityModule: ActivityModule, dashboardModule: WhereIsModule): FlightFeature
    fun getMarkdownRenderer(activityModule: ActivityModule, markdownModule: MarkdownModule): MarkdownRenderer
    fun injectParkingSpotDialog(parkingSpotDialog: DetectedParkingSpotDialogFragment)
    fun injectFlightSearchActivity(flightSearchActivity: FlightSearchActivity)
    fun getAirlineFeature(activityModule: ActivityModule, airlineModule: AirlineModule): AirlineFeature
    /**
     * Nullable result: callers must handle null, as with the car rental, where-is and crash
     * reporter getters.
     */
    fun getMoreFeature(activityModule: ActivityModule, moreModule: MoreModule): MoreFragmentCallback?
    fun getPermissionFeature(activityModule: ActivityModule, permissionModule: PermissionModule): PermissionFeature
    /**
     * The BuildInfoModule comes first and the ActivityModule second; the types differ, so swapped
     * arguments will not compile.
     */
    fun getBuildInfoPresenter(buildInfoActivityModule: BuildInfoModule, activityModule: ActivityModule): BuildInfoPresenter
    fun getCarRentalFeature(
        activityModule: ActivityModule, carRentalModule: CarRentalModule
    ): CarRentalFeature?

    fun getWhereIsRepository(activityModule: ActivityModule): WhereIsLocationFeature?
    fun injectGenericContentActivity(genericContentActivity: GenericContentActivity)
    fun injectDataRefreshService(flightUpdateService: DataRefreshService)
    fun injectNotificationHandlerActivity(notificationHandlerActivity: ParkingNotificationHandlerActivity)
    fun injectFlightListActivity(flightListActivity: FlightListActivity)
    fun injectApplication(mcoApplication: MCOApplication)
    /**
     * Returns a nullable CrashReporter despite the getPreferences name.
     */
    fun getPreferences(): CrashReporter?
}
