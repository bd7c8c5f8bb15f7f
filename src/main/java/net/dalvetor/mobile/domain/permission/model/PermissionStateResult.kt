/*
 * Holds a permission check's outcome: whether granted and whether to ask rationale.
 */
package net.dalvetor.mobile.domain.permission.model

data class PermissionStateResult(val hasPermission: Boolean, val shouldAskRationale: Boolean)
