/*
 * Serves the versioned feature list from the injected provider and keeps the latest seen version
 * in a private SharedPreferences file under a single key. The version is held as a string: writes
 * store its toString form, and reads turn it back into a Version with parseVersion. The preference
 * is the only state kept here, so every instance built with the same context reads and writes the
 * same value.
 */
package com.jalsanix.utility.bouncer.scenario.feature.data

import com.jalsanix.utility.utils.version.Version
import com.jalsanix.utility.utils.version.parseVersion
import android.content.Context
import android.content.SharedPreferences
import com.jalsanix.utility.bouncer.scenario.feature.VersionedFeature
import com.jalsanix.utility.bouncer.scenario.feature.configuration.FeatureNotifierProvider
import com.jalsanix.utility.bouncer.scenario.feature.domain.data.FeatureNotifierRepository
import com.jalsanix.utility.utils.android.extensions.nullableString

internal class FeatureNotifierRepositoryImpl<T>(
    private val context: Context,
    private val featureProvider: FeatureNotifierProvider<T>
) : FeatureNotifierRepository<T> {

    companion object {
        private const val SHARED_PREFERENCE_NAME = "bouncer_feature_notifier"
        private const val KEY_LATEST_SEEN_VERSION = "CHECKED_NEW_FEATURE_VERSION"
    }

    /**
     * Opened in MODE_PRIVATE, so the stored version is visible only to this app.
     */
    private val sharedPreferences: SharedPreferences by lazy {
        context.getSharedPreferences(SHARED_PREFERENCE_NAME, Context.MODE_PRIVATE)
    }

    private var latestSeenVersion: String? by sharedPreferences.nullableString(KEY_LATEST_SEEN_VERSION)

    override suspend fun fetchAllVersionedFeatures(): List<VersionedFeature<out T>> =
        featureProvider.provideVersionedFeatures()

    /**
     * Yields null when nothing has been stored; otherwise the stored text is parsed, so it must be
     * a string that parseVersion accepts.
     */
    override suspend fun fetchLatestSeenVersion(): Version? =
        latestSeenVersion?.let { parseVersion(it) }

    /**
     * Saves the version's toString form, which fetchLatestSeenVersion later passes to
     * parseVersion; a null version is handed to the preference delegate as null.
     */
    override suspend fun updateLatestSeenVersion(version: Version?) {
        latestSeenVersion = version?.toString()
    }
}
