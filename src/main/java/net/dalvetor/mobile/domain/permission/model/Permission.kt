/*
 * Closed set of permission kinds; each kind is a singleton object.
 */
package net.dalvetor.mobile.domain.permission.model

sealed class Permission {
    companion object
    object LOCATION: Permission()
    object NOTIFICATION: Permission()
}
