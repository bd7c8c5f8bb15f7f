/*
 * Holds the app version string and the source of versioned features.
 */
package com.jalsanix.utility.bouncer.scenario.feature.configuration

data class FeatureNotifierConfiguration<T>(
    val appVersion: String,
    val featureProvider: FeatureNotifierProvider<T>
)
