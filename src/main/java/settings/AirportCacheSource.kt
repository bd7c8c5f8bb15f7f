package settings

/**
 * The key-value store the flight core keeps its small state in (device token, bookmarked flights):
 * multiplatform-settings' Settings.
 */
typealias AirportCacheSource = com.russhwolf.settings.Settings
