/*
 * Fetches and activates the shared Firebase Remote Config instance, creating and configuring it on
 * first use, and logs whether each refresh succeeded.
 */
package remoteconfig

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalsanix.m2log.M2Log
import common.ui.LOG_TAG
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings

class RemoteConfigManager : RemoteConfigRepository {
    private val lazyConfig = lazy { createRemoteConfig() }

    private val remoteConfig: FirebaseRemoteConfig by lazyConfig

    private fun createRemoteConfig(): FirebaseRemoteConfig {
        return FirebaseRemoteConfig.getInstance().apply {
            setDefaultsAsync(2132082690)
            // A minimum fetch interval of zero lets every observe call fetch from the server
            // rather than reuse cached values.
            setConfigSettingsAsync(
                FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchInterval(0)
                    .build()
            )
        }
    }

    override fun observe() {
        // Returns at once; the outcome is only logged, never reported to the caller.
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            if (it.isSuccessful) {
                M2Log.i(LOG_TAG, "Remote config is successfully activated")
            } else {
                M2Log.e(LOG_TAG, "Error occurred during remote config update")
            }
        }
    }
}
