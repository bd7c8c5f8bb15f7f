/*
 * Loads OS and app version requirements from Firebase Remote Config. fetchVersionRequirements
 * suspends on fetchAndActivate, then builds the result from the activated values via
 * getVersionRequirementsFromRemoteConfig. Cancellation and failure resume the caller with an
 * exception instead.
 */
package com.jalsanix.utility.bouncer.scenario.versioncheck.data

import com.jalsanix.utility.utils.version.Version
import com.jalsanix.utility.utils.version.parseVersion
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalsanix.utility.bouncer.scenario.versioncheck.configuration.VersionCheckConfiguration
import com.jalsanix.utility.bouncer.scenario.versioncheck.domain.data.VersionRequirementsRepository
import com.jalsanix.utility.bouncer.scenario.versioncheck.domain.model.VersionRequirements
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

internal class FirebaseVersionRequirementsRepository(
    private val configuration: VersionCheckConfiguration
) : VersionRequirementsRepository {

    /**
     * Firebase is only touched on first use, during a fetch.
     */
    private val remoteConfig by lazy {
        FirebaseRemoteConfig.getInstance()
    }

    /**
     * The caller stays suspended until one of the Task listeners resumes it.
     */
    override suspend fun fetchVersionRequirements(): VersionRequirements =
        suspendCoroutine { continuation ->
            try {
                remoteConfig.fetchAndActivate()
                    .addOnSuccessListener { continuation.resume(getVersionRequirementsFromRemoteConfig()) }
                    .addOnCanceledListener {
                        continuation.resumeWithException(Exception("Firebase remote config fetch was cancelled"))
                    }
                    .addOnFailureListener {
                        // Wraps the Firebase error so callers see one message with the original as
                        // cause.
                        continuation.resumeWithException(createFetchingException(it))
                    }
            } catch (fetchingException: Throwable) {
                // Catches exceptions thrown synchronously while starting the fetch; rethrowing
                // propagates to the caller.
                throw createFetchingException(fetchingException)
            }
        }

    /**
     * A key left null in configuration yields a null field without any lookup. An OS value such as
     * "29" becomes 29, while a non-numeric string becomes null.
     */
    private fun getVersionRequirementsFromRemoteConfig(): VersionRequirements =
        VersionRequirements(
            minimumOsVersion = configuration
                .minOsVersionKey
                ?.let(remoteConfig::getString)
                ?.toIntOrNull(),
            minimumRequiredAppVersion = configuration
                .minRequiredAppVersionKey
                ?.let(::fetchRemoteConfigVersion),
            minimumPreferredAppVersion = configuration
                .minPreferredAppVersionKey
                ?.let(::fetchRemoteConfigVersion)
        )

    /**
     * The raw string goes straight to parseVersion.
     */
    private fun fetchRemoteConfigVersion(key: String): Version? =
        remoteConfig.getString(key)
            .let(::parseVersion)

    private fun createFetchingException(cause: Throwable) =
        Exception("Failed to fetch version requirements from Firebase remote config", cause)
}
