package com.jalsanix.utility.bouncer.scenario

import com.jalsanix.utility.bouncer.action.Action
import com.jalsanix.utility.bouncer.event.Event
import com.jalsanix.utility.bouncer.rule.Rule

/**
 * A scenario is added to Bouncer to be evaluated.
 *
 * @param event The event that will trigger the scenario to be evaluated.
 * @param rules The rules that will be evaluated when the event passed to Bouncer corresponds with the event of the
 * scenario.
 */
data class Scenario<E : Event, A : Action>(internal val event: E, internal val rules: Iterable<Rule<out A>>) {
    /**
     * Copies the vararg array into a list. The cast only changes the static type, so nothing is
     * checked at runtime.
     */
    constructor(event: E, vararg rules: Rule<out A>) : this(event, rules.toList() as Iterable<Rule<A>>)
}
