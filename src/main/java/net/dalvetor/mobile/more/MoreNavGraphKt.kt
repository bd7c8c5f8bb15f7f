/*
 * Builds the "More" section's navigation graph from type-safe route classes: a More graph that
 * starts at MoreLanding and nests the About, Styleguide and Showcase subgraphs, each with its own
 * landing destination. Each landing composable passes callbacks to a hub screen. Those callbacks
 * either push a route on the shared NavHostController or hand off to MoreNavigator for
 * destinations this graph does not register. The view models come in from the caller rather than
 * per back stack entry, so one instance serves every visit. moreRoutes must run inside a NavHost
 * builder.
 */
package net.dalvetor.mobile.more

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import androidx.navigation.toRoute
import app.styleguide.StyleguideHub
import com.jalsanix.utility.poser.license.LicensesViewModel
import com.jalsanix.utility.poser.license.model.LibraryLicense
import net.dalvetor.mobile.component.showcase.ShowcaseHub
import net.dalvetor.mobile.more.about.AboutScreen
import net.dalvetor.mobile.more.about.OpenSourceLicenseScreen
import net.dalvetor.mobile.more.about.OpenSourceCreditsScreen
import net.dalvetor.mobile.presentation.headertheme.HeaderThemeViewModel

/**
 * Shows the credits list from the shared LicensesViewModel. Choosing a license pushes the detail
 * route, and back pops this entry.
 */
@Composable
private fun AnimatedContentScope.licensesScreenRoute(
    model: LicensesViewModel,
    navController: NavHostController,
    entry: NavBackStackEntry,
) {
    OpenSourceCreditsScreen(
        viewModel = model,
        onLicense = { license -> navController.navigateToLicenseDetail(license) },
        onBack = { navController.popBackStackFromLicenses() },
        modifier = Modifier.fillMaxSize()
    )
}

/**
 * The license text goes into the route's url field, and aboutDetailRoute reads it back as the
 * screen's license. For example, name "Foo" with license "Bar" becomes
 * OpenSourceLicense(name="Foo", url="Bar"), then name="Foo" and license="Bar" on screen.
 */
private fun NavController.navigateToLicenseDetail(license: LibraryLicense) {
    navigate(More.About.OpenSourceLicense(name = license.name, url = license.license))
}

private fun NavController.popBackStackFromLicenses() {
    popBackStack()
}

@Composable
private fun AnimatedContentScope.aboutDetailRoute(
    navController: NavHostController,
    entry: NavBackStackEntry,
) {
    // toRoute rebuilds the route object from the arguments stored in this back stack entry, so the
    // detail screen only sees values that were encoded when the route was navigated to.
    val route = entry.toRoute<More.About.OpenSourceLicense>()
    OpenSourceLicenseScreen(
        name = route.name,
        license = route.url,
        onBack = { navController.popBackStackFromAboutDetail() },
        modifier = Modifier.fillMaxSize()
    )
}

private fun NavController.popBackStackFromAboutDetail() {
    popBackStack()
}

/**
 * Registers the More graph and its nested subgraphs. Navigating to More opens MoreLanding first.
 */
fun NavGraphBuilder.moreRoutes(
    navController: NavHostController,
    navigator: MoreNavigator,
    headerThemeViewModel: HeaderThemeViewModel,
    licensesViewModel: LicensesViewModel,
) {
    navigation<More>(startDestination = More.MoreLanding) {
        composable<More.MoreLanding> { entry ->
            moreScreenRoute(navController, navigator, headerThemeViewModel, entry)
        }
        aboutRoutes(navController, licensesViewModel, navigator)
        styleguideRoutes(navController)
        showcaseRoutes(navController)
    }
}

@Composable
private fun AnimatedContentScope.moreScreenRoute(
    navController: NavHostController,
    navigator: MoreNavigator,
    headerThemeViewModel: HeaderThemeViewModel,
    entry: NavBackStackEntry,
) {
    // Destinations inside this graph are pushed on navController. Feedback, build info, the db
    // inspector and the Orlando experience go through navigator instead.
    MoreScreen(
        onOrlandoExperience = { navigator.navigateToOrlandoExperience() },
        onAbout = { navController.navigateToAboutRoot() },
        onGiveFeedback = { navigator.navigateToFeedbackForm() },
        onBuildInfo = { navigator.navigateToBuildInfo() },
        onStyleGuide = { navController.navigateToStyleguideRoot() },
        onShowcase = { navController.navigateToShowcaseRoot() },
        onDbInspector = { navigator.navigateToDbInspector() },
        viewModel = headerThemeViewModel,
        modifier = Modifier.fillMaxSize()
    )
}

/**
 * Navigating to the graph route More.About opens its start destination, AboutLanding.
 */
private fun NavController.navigateToAboutRoot() {
    navigate(More.About)
}

private fun NavController.navigateToStyleguideRoot() {
    navigate(More.Styleguide)
}

private fun NavController.navigateToShowcaseRoot() {
    navigate(More.Showcase)
}

fun NavGraphBuilder.showcaseRoutes(navController: NavHostController) {
    // Besides the landing hub, the four showcase destinations take ready-made content lambdas from
    // MoreNavComposables rather than local route functions.
    navigation<More.Showcase>(startDestination = More.Showcase.ShowcaseLanding) {
        composable<More.Showcase.ShowcaseLanding> { entry -> showcaseScreenRoute(navController, entry) }
        composable<More.Showcase.ShowcaseButtons>(content = MoreNavComposables.showcaseButtonsComponent)
        composable<More.Showcase.ShowcaseGenericContent>(content = MoreNavComposables.showcaseComponent)
        composable<More.Showcase.ShowcaseToolbars>(content = MoreNavComposables.infoComponent)
        composable<More.Showcase.ShowcaseStates>(content = MoreNavComposables.footerComponent)
    }
}

@Composable
private fun AnimatedContentScope.showcaseScreenRoute(
    navController: NavHostController,
    entry: NavBackStackEntry,
) {
    // Each callback pushes one showcase route. For example, onStates calls
    // navigateToShowcaseForms, which pushes ShowcaseStates.
    ShowcaseHub(
        onButtons = { navController.navigateToShowcaseComponents() },
        onGenericContent = { navController.navigateToShowcaseCards() },
        onStates = { navController.navigateToShowcaseForms() },
        onToolbars = { navController.navigateToShowcaseLists() },
        modifier = Modifier.fillMaxSize()
    )
}

private fun NavController.navigateToShowcaseComponents() {
    navigate(More.Showcase.ShowcaseButtons)
}

private fun NavController.navigateToShowcaseCards() {
    navigate(More.Showcase.ShowcaseGenericContent)
}

private fun NavController.navigateToShowcaseForms() {
    navigate(More.Showcase.ShowcaseStates)
}

private fun NavController.navigateToShowcaseLists() {
    navigate(More.Showcase.ShowcaseToolbars)
}

fun NavGraphBuilder.styleguideRoutes(navController: NavHostController) {
    // The two styleguide destinations after the hub also take their content from
    // MoreNavComposables.
    navigation<More.Styleguide>(startDestination = More.Styleguide.StyleguideLanding) {
        composable<More.Styleguide.StyleguideLanding> { entry -> styleguideScreenRoute(navController, entry) }
        composable<More.Styleguide.StyleguideColors>(content = MoreNavComposables.headerComponent)
        composable<More.Styleguide.StyleguideTypography>(content = MoreNavComposables.ctaComponent)
    }
}

@Composable
private fun AnimatedContentScope.styleguideScreenRoute(
    navController: NavHostController,
    entry: NavBackStackEntry,
) {
    StyleguideHub(
        onColors = { navController.navigateToStyleguideColors() },
        onTypography = { navController.navigateToStyleguideTypography() },
        modifier = Modifier.fillMaxSize()
    )
}

private fun NavController.navigateToStyleguideColors() {
    navigate(More.Styleguide.StyleguideColors)
}

private fun NavController.navigateToStyleguideTypography() {
    navigate(More.Styleguide.StyleguideTypography)
}

fun NavGraphBuilder.aboutRoutes(
    navController: NavHostController,
    licensesViewModel: LicensesViewModel,
    navigator: MoreNavigator,
) {
    // licensesViewModel is captured when the graph is built, so the credits screen reuses the
    // caller's instance on every visit.
    navigation<More.About>(startDestination = More.About.AboutLanding) {
        composable<More.About.AboutLanding> { entry -> aboutScreenRoute(navController, navigator, entry) }
        composable<More.About.OpenSourceCredits> { entry ->
            licensesScreenRoute(licensesViewModel, navController, entry)
        }
        composable<More.About.OpenSourceLicense> { entry -> aboutDetailRoute(navController, entry) }
    }
}

@Composable
private fun AnimatedContentScope.aboutScreenRoute(
    navController: NavHostController,
    navigator: MoreNavigator,
    entry: NavBackStackEntry,
) {
    // Back pops, credits pushes the licenses route, and terms of use is handed to navigator.
    AboutScreen(
        onBack = { navController.popBackStackFromAbout() },
        onOpenSourceCredits = { navController.navigateToLicenses() },
        onTermsOfUse = { navigator.openTermsOfUse() },
        modifier = Modifier.fillMaxSize()
    )
}

/**
 * popBackStack removes the top entry. Its Boolean result is ignored here, as it is in the other
 * pop helpers.
 */
private fun NavController.popBackStackFromAbout() {
    popBackStack()
}

private fun NavController.navigateToLicenses() {
    navigate(More.About.OpenSourceCredits)
}
