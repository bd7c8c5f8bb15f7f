package com.jalsanix.utility.bouncer.action

/**
 * Represents a suspending action that can be invoked by the bouncer.
 */
interface Action {
    /**
     * Declared as operator so an action runs as action(), only from coroutines.
     */
    suspend operator fun invoke()
}
