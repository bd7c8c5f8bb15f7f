/*
 * Contract for a rule that suspends and may yield an action.
 */
package com.jalsanix.utility.bouncer.rule

import com.jalsanix.utility.bouncer.action.Action

interface Rule<T : Action> {

    suspend operator fun invoke(): T?
}
