/*
 * Serializable route keys for the dashboard graph and its landing destination.
 */
package net.dalvetor.mobile.dashboard

import kotlinx.serialization.Serializable

@Serializable
data object Dashboard {

    @Serializable
    data object Landing
}
