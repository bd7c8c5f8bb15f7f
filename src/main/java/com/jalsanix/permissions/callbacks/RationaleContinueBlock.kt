package com.jalsanix.permissions.callbacks

/**
 * Handed to the rationale callback; calling it sends the permission request.
 */
interface RationaleContinueBlock {
    fun continueRequest()
}
