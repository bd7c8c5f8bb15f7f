package permissionresult

import net.dalvetor.mobile.domain.permission.model.PermissionStateResult

/**
 * The outcome of a permission check as the screens act on it: go ahead, or ask again, with the
 * rationale first when Android wants one shown.
 */
sealed class PermissionResult {

    object Granted : PermissionResult() {

        fun from(state: PermissionStateResult): PermissionResult =
            if (state.hasPermission) Granted else Denied(state.shouldAskRationale)
    }

    data class Denied(val showRationale: Boolean) : PermissionResult()
}
