/*
 * Asks callers to show a rationale, then resume through continueBlock.
 */
package com.jalsanix.permissions.callbacks

interface RationaleCallback {
    fun onShowRationale(afterPermissionDeny: Boolean, continueBlock: RationaleContinueBlock)
}
