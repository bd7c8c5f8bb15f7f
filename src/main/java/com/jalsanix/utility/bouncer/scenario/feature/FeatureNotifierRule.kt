/*
 * Turns features newer than the app's version into an action. Invoking the rule parses the
 * configured app version and asks the injected fetcher for new features. A non-null result goes to
 * the action creator, and a null result yields no action.
 */
package com.jalsanix.utility.bouncer.scenario.feature

import com.jalsanix.utility.utils.version.Version
import com.jalsanix.utility.utils.version.parseVersion

import com.jalsanix.utility.bouncer.Bouncer
import com.jalsanix.utility.bouncer.action.Action
import com.jalsanix.utility.bouncer.rule.Rule
import com.jalsanix.utility.bouncer.scenario.feature.configuration.FeatureNotifierConfiguration
import com.jalsanix.utility.bouncer.scenario.feature.domain.FetchNewVersionedFeatures

import org.koin.core.component.KoinComponent

internal class FeatureNotifierRule<T>(private val actionCreator: FeatureNotifierActionCreator<T>) : Rule<Action>,
    KoinComponent {

    /**
     * Both dependencies are resolved lazily from Bouncer's Koin application on first use, so they
     * must be registered before invoke runs.
     */
    private val fetchNewVersionedFeatures: FetchNewVersionedFeatures<T> by Bouncer.koinApplication.koin.inject()

    private val configuration: FeatureNotifierConfiguration<T> by Bouncer.koinApplication.koin.inject()

    override suspend operator fun invoke(): Action? {
        // Fall back to the default version when the app version cannot be parsed
        val latestFeatureVersion = fetchNewVersionedFeatures(
            parseVersion(configuration.appVersion) ?: Version.initial()
        ) ?: return null

        return actionCreator.createAction(latestFeatureVersion)
    }
}
