/*
 * Declares a serializable singleton, ToFrom, holding a nested serializable singleton, Landing.
 */
package net.dalvetor.mobile.tofrom

import kotlinx.serialization.Serializable

@Serializable
data object ToFrom {
    @Serializable
    data object Landing
}
