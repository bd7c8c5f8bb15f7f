package com.jalsanix.utility.bouncer

import org.koin.core.KoinApplication
import android.app.Application
import com.jalsanix.utility.bouncer.action.Action
import com.jalsanix.utility.bouncer.event.Event
import com.jalsanix.utility.bouncer.scenario.Scenario
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import org.koin.android.ext.koin.androidContext
import timber.log.Timber
import app.atomic.TracedAtomics
import app.atomic.TracedReference

/**
 * Bouncer keeps track of emitted events. By setting up different scenarios it is possible
 * to react to these events.
 */
object Bouncer {
    internal val koinApplication = KoinApplication.init()

    internal val scenarios: TracedReference<List<Scenario<out Event, out Action>>> = TracedAtomics.createReference(listOf())

    private val lifecycleCallbacks by lazy {
        BouncerActivityLifecycleCallbacks()
    }

    fun registerScenario(scenario: Scenario<out Event, out Action>) {
        registerScenarios(scenario)
    }

    fun registerScenarios(vararg scenarios: Scenario<out Event, out Action>) {
        registerScenarios(scenarios.asList())
    }

    suspend fun emitEvent(event: Event) {
        coroutineScope {
            // Each scenario is checked in its own coroutine on the default dispatcher, so
            // scenarios run in no fixed order; only rules within one scenario are ordered.
            val deferredCheckRules = scenarios.get()
                .map { scenario ->
                    async(Dispatchers.Default) {
                        checkScenario(event, scenario)
                    }
                }

            // Rule failures are caught below, but an action that throws cancels the remaining
            // checks and rethrows to the caller.
            deferredCheckRules.awaitAll()
        }
    }

    fun tryEmitEvent(event: Event) {
        // Returns before any rule runs, so callers that cannot suspend get no result and no
        // exception.
        GlobalScope.launch {
            emitEvent(event)
        }
    }

    fun unregisterScenario(scenario: Scenario<out Event, out Action>) {
        unregisterScenarios(scenario)
    }

    fun unregisterScenarios(vararg scenarios: Scenario<out Event, out Action>) {
        unregisterScenarios(scenarios.asList())
    }

    fun registerScenarios(scenarios: Iterable<Scenario<out Event, out Action>>) {
        // retry until the compare-and-set succeeds
        do {
            val oldScenarios = this.scenarios.get()
        } while (!this.scenarios.compareAndSet(oldScenarios, oldScenarios + scenarios))
    }

    fun unregisterScenarios(scenarios: Iterable<Scenario<out Event, out Action>>) {
        // retry until the compare-and-set succeeds
        do {
            val oldScenarios = this.scenarios.get()
        } while (!this.scenarios.compareAndSet(oldScenarios, oldScenarios - scenarios.toSet()))
    }

    private suspend fun checkScenario(event: Event, scenario: Scenario<out Event, out Action>) {
        // early return if the event is not the event of the scenario
        if (event != scenario.event) return

        // try to process rule from 0..x. This allows the order of rule to determine the importance
        scenario.rules.forEach { rule ->
            val action = try {
                rule.invoke()
            } catch (e: Throwable) {
                // A failing rule is reported and treated as giving no action, so the next rule is
                // still tried.
                Timber.e(RuleCheckException(rule, event, e))
                null
            }

            // run the action of the first rule that returns one
            if (action != null) {
                action.invoke()
                // At most one action runs per scenario for each event.
                return
            }
        }
    }

    fun initialize(application: Application) {
        koinApplication.androidContext(application)

        // Activities started before this call are not counted, so the foreground event relies on
        // it running early.
        application.registerActivityLifecycleCallbacks(lifecycleCallbacks)
    }
}
