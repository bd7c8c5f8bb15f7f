package com.jalsanix.utility.bouncer.scenario.versioncheck

import android.app.Activity
import com.jalsanix.utility.bouncer.Bouncer
import com.jalsanix.utility.bouncer.action.Action
import com.jalsanix.utility.bouncer.event.ActivityStartedEvent
import com.jalsanix.utility.bouncer.event.AppEntersForegroundEvent
import com.jalsanix.utility.bouncer.event.Event
import com.jalsanix.utility.bouncer.rule.Rule
import com.jalsanix.utility.bouncer.scenario.Scenario
import com.jalsanix.utility.bouncer.scenario.versioncheck.configuration.VersionCheckConfiguration
import com.jalsanix.utility.bouncer.scenario.versioncheck.data.FirebaseVersionRequirementsRepository
import com.jalsanix.utility.bouncer.scenario.versioncheck.domain.CheckVersionSupport
import com.jalsanix.utility.bouncer.scenario.versioncheck.domain.data.VersionRequirementsRepository
import com.jalsanix.utility.bouncer.scenario.versioncheck.view.AppUpdatePreferredAction
import com.jalsanix.utility.bouncer.scenario.versioncheck.view.AppUpdateRequiredAction
import com.jalsanix.utility.bouncer.scenario.versioncheck.view.OSUpdateRequiredAction
import kotlin.reflect.KClass
import org.koin.dsl.module

/**
 * Entrypoint for the versioncheck utility
 */
@Suppress("unused")
object BouncerVersionCheck {
    /**
     * Stays null until setup. No shown code resets it, so the first configuration holds for the
     * object's lifetime.
     */
    private var config: VersionCheckConfiguration? = null
    /**
     * Throws IllegalStateException when setup has not run yet. Being inline, the runnable's result
     * is returned directly to the caller.
     */
    private inline fun <R> enforceIsSetup(runnable: () -> R): R {
        if (config == null) {
            throw IllegalStateException("VersionCheck is not setup yet!")
        }
        return runnable()
    }

    /**
     * Prepare your configuration
     */
    fun setup(config: VersionCheckConfiguration) {
        // Setup runs only once per process, so the Koin module below is never registered twice.
        if (BouncerVersionCheck.config != null) {
            throw IllegalStateException("VersionCheck was already set up.")
        }
        // The config is stored before the modules are registered, so if registration throws, any
        // later setup call still fails with "already set up".
        BouncerVersionCheck.config = config

        // Definitions go into Bouncer's shared Koin application. With createdAtStart = false, each
        // single is built on its first lookup rather than at registration.
        Bouncer.koinApplication.modules(
            module(createdAtStart = false) {
                // make sure the configuration is injectable
                single { config }
                // Images and text provider are exposed as their own singles so they can be
                // injected without pulling the whole configuration.
                single { config.images }
                single { config.textProvider }

                // One repository instance is shared by every lookup. Its configuration comes from
                // the single declared above.
                single<VersionRequirementsRepository> {
                    FirebaseVersionRequirementsRepository(
                        configuration = get()
                    )
                }
                // A factory gives each lookup a new CheckVersionSupport, while all of them share
                // the single repository.
                factory<CheckVersionSupport> {
                    CheckVersionSupport(
                        versionRequirementsRepository = get()
                    )
                }
            }
        )
    }


    /**
     * Create a scenario to be invoked at the moment an [Activity] is started
     *
     * @param updateOsRequiredAction Action to take when an update is required for the operating system
     * @param updateAppRequiredAction Action to take when an update is required for the application
     * @param updateAppPreferredAction Action to take when an update is preferred for the application
     */
    inline fun <reified T : Activity> createActivityStartedScenario(
        updateOsRequiredAction: Action = OSUpdateRequiredAction(),
        updateAppRequiredAction: Action = AppUpdateRequiredAction(),
        updateAppPreferredAction: Action = AppUpdatePreferredAction()
    ): Scenario<ActivityStartedEvent<T>, Action> {
        // The reified T supplies T::class, so callers can name the Activity as a type argument
        // instead of passing its KClass.
        return createActivityStartedScenario(
            T::class,
            updateOsRequiredAction,
            updateAppRequiredAction,
            updateAppPreferredAction
        )
    }

    /**
     * Create a scenario to be invoked at the moment an [Activity] is started
     *
     * @param activityKClass The [KClass] of the [Activity] to trigger the [Scenario]
     * @param updateOsRequiredAction Action to take when an update is required for the operating system
     * @param updateAppRequiredAction Action to take when an update is required for the application
     * @param updateAppPreferredAction Action to take when an update is preferred for the application
     */
    @Suppress("MemberVisibilityCanBePrivate")
    fun <T : Activity> createActivityStartedScenario(
        activityKClass: KClass<T>,
        updateOsRequiredAction: Action = OSUpdateRequiredAction(),
        updateAppRequiredAction: Action = AppUpdateRequiredAction(),
        updateAppPreferredAction: Action = AppUpdatePreferredAction()
    ): Scenario<ActivityStartedEvent<T>, Action> {
        return createScenario(
            event = ActivityStartedEvent(activityKClass),
            updateOsRequiredAction = updateOsRequiredAction,
            updateAppRequiredAction = updateAppRequiredAction,
            updateAppPreferredAction = updateAppPreferredAction
        )
    }

    /**
     * Create a scenario to be invoked when the app enters the foreground
     *
     * @param updateOsRequiredAction Action to take when an update is required for the operating system
     * @param updateAppRequiredAction Action to take when an update is required for the application
     * @param updateAppPreferredAction Action to take when an update is preferred for the application
     */
    fun createAppEntersForegroundScenario(
        updateOsRequiredAction: Action = OSUpdateRequiredAction(),
        updateAppRequiredAction: Action = AppUpdateRequiredAction(),
        updateAppPreferredAction: Action = AppUpdatePreferredAction()
    ): Scenario<AppEntersForegroundEvent, Action> {
        return createScenario(
            event = AppEntersForegroundEvent,
            updateOsRequiredAction = updateOsRequiredAction,
            updateAppRequiredAction = updateAppRequiredAction,
            updateAppPreferredAction = updateAppPreferredAction
        )
    }

    /**
     * Create a scenario to be invoked when the given [event] occurs
     *
     * @param event The event to trigger the [Scenario]
     * @param updateOsRequiredAction Action to take when an update is required for the operating system
     * @param updateAppRequiredAction Action to take when an update is required for the application
     * @param updateAppPreferredAction Action to take when an update is preferred for the application
     */
    fun <T : Event> createScenario(
        event: T,
        updateOsRequiredAction: Action = OSUpdateRequiredAction(),
        updateAppRequiredAction: Action = AppUpdateRequiredAction(),
        updateAppPreferredAction: Action = AppUpdatePreferredAction()
    ): Scenario<T, Action> {
        // The setup check happens when the scenario is created, not when its event fires, so
        // building scenarios before setup throws at once.
        return enforceIsSetup {
            // The scenario carries exactly one rule, the version check, built from the three
            // actions given.
            Scenario(
                event = event,
                rules = arrayOf(
                    VersionCheckRule(
                        updateOsRequiredAction = updateOsRequiredAction,
                        updateAppRequiredAction = updateAppRequiredAction,
                        updateAppPreferredAction = updateAppPreferredAction,
                    )
                )
            )
        }
    }

    /**
     * This rule is a stand alone rule that can be placed inside a scenario yourself.
     * The rule checks if the app needs to have an update.
     * @param updateOsRequiredAction Action to take when an update is required for the operating system
     * @param updateAppRequiredAction Action to take when an update is required for the application
     * @param updateAppPreferredAction Action to take when an update is preferred for the application
     */
    fun createVersionCheckRule(
        updateOsRequiredAction: Action = OSUpdateRequiredAction(),
        updateAppRequiredAction: Action = AppUpdateRequiredAction(),
        updateAppPreferredAction: Action = AppUpdatePreferredAction()
    ): Rule<Action> = enforceIsSetup {
        // Builds the same rule as createScenario, for callers composing their own scenario. It
        // also requires setup first.
        VersionCheckRule(
            updateOsRequiredAction = updateOsRequiredAction,
            updateAppRequiredAction = updateAppRequiredAction,
            updateAppPreferredAction = updateAppPreferredAction
        )
    }
}
