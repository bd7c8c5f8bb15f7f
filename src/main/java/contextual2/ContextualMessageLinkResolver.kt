/*
 * Turns a message's link string into a Link model, using the flight from the MessageContext for
 * airline and gate links and the placemark source to find gates. Known prefixes are checked first.
 * When none matches, or the matched builder returns null, any non-blank text becomes a plain URL.
 */
package contextual2

import context.MessageContext

import app.placemark.PlacemarkSource

import com.syvato.dap.shared.flights.domain.model.Flight

import kotlinx.collections.immutable.persistentListOf

import net.dalvetor.mobile.presentation.contextual.ContextualMessageLinkFactory
import net.dalvetor.mobile.presentation.contextual.model.ContextualMessageUIModel.Link
import net.dalvetor.mobile.presentation.navigation.model.MainNavigationTabs

internal class ContextualMessageLinkResolver(
    private val placemarkRepository: PlacemarkSource
) : ContextualMessageLinkFactory {

    override fun createLink(link: String?, messageContext: MessageContext): Link? {
        if (link == null) return null
        val mappedLink = when {
            link.startsWith(LINK_AIRLINE_DETAILS) -> createAirlineLink(messageContext.flight)
            link.startsWith(LINK_MAP_GATE) -> createMapGateLink(
                messageContext.flight
            )
            link.startsWith(LINK_SETTINGS) -> Link.AskLocationPermissions
            link.startsWith(LINK_TAB) -> parseNavigationTab(link)?.let(Link::SwitchNavigationTab)
            else -> null
        }

        if (mappedLink != null) return mappedLink

        // Any other non-blank link is treated as a plain URL
        val url = link.takeIf(String::isNotBlank)
        return if (url != null) Link.Url(link) else null
    }

    private fun parseNavigationTab(link: String): MainNavigationTabs? {
        val tabIndex = try {
            link.substringAfter("mco://tab/").toInt()
        } catch (e: NumberFormatException) {
            -1
        }
        // getOrNull maps -1, or any index past the last tab, to null.
        return MainNavigationTabs.entries.getOrNull(tabIndex)
    }

    private fun createAirlineLink(flight: Flight?): Link? =
        flight?.airline?.iata?.let { code -> Link.AirlineDetails(code) }

    private fun createMapGateLink(flight: Flight?): Link? {
        // With no matching placemark there is no gate link; otherwise the map falls back to
        // DEFAULT_MAP and the list holds just that placemark's uid.
        val placemark = placemarkRepository.findByGate(flight?.gate) ?: return null
        return Link.MapGateDetails(
            placemark.map ?: DEFAULT_MAP,
            persistentListOf(placemark.uid)
        )
    }

    companion object {
        private const val LINK_AIRLINE_DETAILS = "mco://airline/details"
        private const val LINK_MAP_GATE = "mco://map/navigate-to-gate"
        private const val LINK_TAB = "mco://tab/"
        private const val LINK_SETTINGS = "mco://settings/location-services"
        private const val DEFAULT_MAP = "4813734383976448"
    }
}
