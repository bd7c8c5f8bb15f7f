/*
 * Lists two permission navigation choices: SETTINGS and CANCEL.
 */
package net.dalvetor.mobile.permission

internal enum class PermissionNavigationItem {
    SETTINGS,
    CANCEL
}
