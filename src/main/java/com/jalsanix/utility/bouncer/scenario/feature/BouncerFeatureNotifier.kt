package com.jalsanix.utility.bouncer.scenario.feature

import android.app.Activity
import com.jalsanix.utility.bouncer.Bouncer
import com.jalsanix.utility.bouncer.action.Action
import com.jalsanix.utility.bouncer.event.ActivityCreatedEvent
import com.jalsanix.utility.bouncer.event.Event
import com.jalsanix.utility.bouncer.rule.Rule
import com.jalsanix.utility.bouncer.scenario.Scenario
import com.jalsanix.utility.bouncer.scenario.feature.configuration.FeatureNotifierConfiguration
import com.jalsanix.utility.bouncer.scenario.feature.data.FeatureNotifierRepositoryImpl
import com.jalsanix.utility.bouncer.scenario.feature.debugging.FeatureNotifierDebugViewModel
import com.jalsanix.utility.bouncer.scenario.feature.debugging.OverrideLatestSeenVersion
import com.jalsanix.utility.bouncer.scenario.feature.domain.FetchAllVersionedFeatures
import com.jalsanix.utility.bouncer.scenario.feature.domain.FetchLatestSeenVersion
import com.jalsanix.utility.bouncer.scenario.feature.domain.FetchNewVersionedFeatures
import com.jalsanix.utility.bouncer.scenario.feature.domain.MarkVersionedFeaturesAsSeen
import com.jalsanix.utility.bouncer.scenario.feature.domain.data.FeatureNotifierRepository
import kotlin.reflect.KClass
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

object BouncerFeatureNotifier {

  private lateinit var config: FeatureNotifierConfiguration<*>

  /**
   * Sets up the feature version tracking functionality
   *
   * @param config a custom implementation of [FeatureNotifierConfiguration]
   */
  fun <T> setup(config: FeatureNotifierConfiguration<T>) {
    // Setup is one-shot: a second call throws instead of replacing config or registering the Koin
    // module twice.
    if (this::config.isInitialized) {
      throw IllegalStateException("VersionCheck was already set up.")
    }

    // The isInitialized checks in createScenario and createFeatureNotifierRule read this field, so
    // assigning it is what marks the notifier as set up.
    this.config = config

    Bouncer.koinApplication.modules(
      module {
        single { config }
        single { config.featureProvider }
        // Single instance built from the config and featureProvider singletons above, so every use
        // case shares one repository.
        single<FeatureNotifierRepository<T>> { FeatureNotifierRepositoryImpl<T>(get(), get()) }

        // Factories give each injection a new use case, while all of them wrap the same repository
        // singleton.
        factory { FetchNewVersionedFeatures<T>(get()) }
        factory { MarkVersionedFeaturesAsSeen(get()) }
        factory { FetchAllVersionedFeatures<T>(get()) }
        factory { FetchLatestSeenVersion<T>(get()) }
        factory { OverrideLatestSeenVersion(get()) }
        viewModel { FeatureNotifierDebugViewModel(get(), get(), get()) }
      }
    )
  }

  /**
   * Create a scenario for one specific activity (e.g. MainActivity)
   * @param T an object extending [Activity] (e.g. MainActivity)
   * @param actionCreator instance of [FeatureNotifierActionCreator] to create an [Action] object
   *
   * @return [Scenario] based on [ActivityCreatedEvent]
   */
  inline fun <reified T : Activity, F> createActivityCreatedScenario(
    actionCreator: FeatureNotifierActionCreator<F>
  ) = createActivityCreatedScenario(T::class, actionCreator)

  /**
   * Create a scenario for a specific activity (e.g. MainActivity)
   * @param T an object extending [Activity]
   * @param activityKClass KClass of the activity
   * @param actionCreator instance of [FeatureNotifierActionCreator] to create an [Action] object
   *
   * @return [Scenario] based on [ActivityCreatedEvent]
   */
  fun <T : Activity, F> createActivityCreatedScenario(
    activityKClass: KClass<T>,
    actionCreator: FeatureNotifierActionCreator<F>
  ): Scenario<ActivityCreatedEvent<T>, Action> {
    return createScenario(ActivityCreatedEvent(activityKClass), actionCreator)
  }

  /**
   * Create a scenario with a generic event
   * @param event any implementation of [Event]
   * @param actionCreator instance of [FeatureNotifierActionCreator] to create an [Action] object
   *
   * @return [Scenario] based on the specific Event
   */
  fun <T : Event, F> createScenario(
    event: T,
    actionCreator: FeatureNotifierActionCreator<F>
  ): Scenario<T, Action> {
    // The rule is built only after the setup check passes.
    return enforceIsSetup { Scenario(event, FeatureNotifierRule(actionCreator)) }
  }

  /**
   * Create an instance of [FeatureNotifierRule]
   * @param actionCreator instance of [FeatureNotifierActionCreator] to create an [Action] object
   *
   * @return [FeatureNotifierRule]
   */
  fun <F> createFeatureNotifierRule(
    actionCreator: FeatureNotifierActionCreator<F>
  ): Rule<Action> {
    // Same guard as enforceIsSetup, so a rule cannot exist before setup.
    if (!this::config.isInitialized) {
      throw IllegalStateException("FeatureNotifier is not setup yet!")
    }

    return FeatureNotifierRule(actionCreator)
  }

  /**
   * Marks the versioned feature as seen
   *
   * @param versionedFeatures the versioned feature to mark as seen
   */
  suspend fun markVersionedFeaturesAsSeen(vararg versionedFeatures: VersionedFeature<*>) {
    // The vararg array is copied into a list and passed to the same use case as the list overload.
    markVersionedFeatureAsSeen(versionedFeatures.toList())
  }

  /**
   * Marks the versioned features as seen
   *
   * @param versionedFeatures the versioned features to mark as seen
   */
  suspend fun markVersionedFeaturesAsSeen(versionedFeatures: List<VersionedFeature<*>>) {
    markVersionedFeatureAsSeen(versionedFeatures)
  }

  /**
   * Runs [runnable] if the FeatureNotifier is setup, throws otherwise
   */
  private inline fun <R : Any?> enforceIsSetup(noinline runnable: () -> R): R = runnable.apply {
    // The check runs inside apply, before the trailing call invokes runnable, so runnable never
    // executes when setup has not happened.
    if (!this@BouncerFeatureNotifier::config.isInitialized) {
      throw IllegalStateException("FeatureNotifier is not setup yet!")
    }
  }()

  /**
   * Koin resolves this lazily on first access, so either markVersionedFeaturesAsSeen overload
   * throws unless setup has registered the module first.
   */
  private val markVersionedFeatureAsSeen: MarkVersionedFeaturesAsSeen by Bouncer.koinApplication.koin.inject()
}
