package com.jalsanix.utility.bouncer.scenario.versioncheck.configuration

/**
 * Configuration of the Version Check scenario
 *
 * @property currentAppVersion the current app version
 * @property minRequiredAppVersionKey key for the minimum required app version.
 * @property minPreferredAppVersionKey key for the minimum preferred app version.
 * @property minOsVersionKey key for the minimum os version.
 */
data class VersionCheckConfiguration(
    val currentAppVersion: String,
    val minRequiredAppVersionKey: String? = DEFAULT_MIN_REQUIRED_APP_VERSION_KEY,
    val minPreferredAppVersionKey: String? = DEFAULT_MIN_PREFERRED_APP_VERSION_KEY,
    val minOsVersionKey: String? = DEFAULT_MIN_OS_VERSION_KEY,
    val images: VersionCheckImages = VersionCheckImages(),
    val textProvider: VersionCheckTexts = VersionCheckTexts()
) {
    /**
     * These keys apply only when the argument is omitted. An explicit null replaces them, because
     * the key parameters are nullable.
     */
    companion object {
        private const val DEFAULT_MIN_REQUIRED_APP_VERSION_KEY = "minimum_required_app_version"
        private const val DEFAULT_MIN_PREFERRED_APP_VERSION_KEY = "minimum_preferred_app_version"
        private const val DEFAULT_MIN_OS_VERSION_KEY = "minimum_os_version"
    }
}
