/*
 * Wraps a failure thrown while a rule is checked, naming the rule and event classes and keeping
 * the original cause.
 */
package com.jalsanix.utility.bouncer

import com.jalsanix.utility.bouncer.action.Action
import com.jalsanix.utility.bouncer.event.Event
import com.jalsanix.utility.bouncer.rule.Rule

class RuleCheckException(rule: Rule<out Action>, event: Event, cause: Throwable) : Exception(
    "Checking rule failed! Rule = ${rule::class.simpleName}, event = ${event::class.simpleName}",
    cause,
)
