package features

import javax.inject.Inject

/**
 * The app's feature switches. DashboardFragment has one injected; no caller reads a switch yet.
 */
class FeatureFlags @Inject constructor()
