/*
 * Display model for one contextual message: optional formatted title and message sections, plus an
 * optional link drawn from a closed set of kinds.
 */
package net.dalvetor.mobile.presentation.contextual.model

import kotlinx.collections.immutable.ImmutableList

import net.dalvetor.mobile.presentation.navigation.model.MainNavigationTabs

data class ContextualMessageUIModel(
    val id: String,
    val title: ImmutableList<ContextualMessageTextSection>?,
    val message: ImmutableList<ContextualMessageTextSection>?,
    val link: Link?
) {

    /**
     * Link is sealed, so an exhaustive when must cover all five kinds, and adding a kind breaks
     * such callers.
     */
    sealed class Link {
        data object AskLocationPermissions: Link()
        data class SwitchNavigationTab(val tab: MainNavigationTabs): Link()
        data class AirlineDetails(val iata: String): Link()
        data class MapGateDetails(val mapId: String, val placemarks: ImmutableList<String>): Link()
        data class Url(val url: String): Link()
    }
}
