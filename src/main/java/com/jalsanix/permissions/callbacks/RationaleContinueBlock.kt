package com.jalsanix.permissions.callbacks

/**
 * Handed to RationaleCallback: calling continueRequest sends the permission request.
 */
interface RationaleContinueBlock {
    fun continueRequest()
}
