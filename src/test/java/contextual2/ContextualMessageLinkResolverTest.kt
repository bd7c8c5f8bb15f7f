/*
 * Runs ContextualMessageMapper.toUiModel on a message in which only the link varies, using a
 * context with no flights, and reads the link from the resulting UI model. The mapper is built
 * from the real parser and link resolver, and only the PlacemarkSource is replaced by a proxy that
 * answers null to every call.
 */
package contextual2

import app.contextual.ContextualMessageParser
import app.placemark.PlacemarkSource
import contextual.ContextualMessageContext
import net.dalvetor.mobile.domain.contextual.model.ContextualMessage
import net.dalvetor.mobile.domain.contextual.model.ContextualMessageLocation
import net.dalvetor.mobile.presentation.contextual.ContextualMessageMapper
import net.dalvetor.mobile.presentation.contextual.model.ContextualMessageUIModel.Link
import net.dalvetor.mobile.presentation.navigation.model.MainNavigationTabs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.lang.reflect.Proxy

/**
 * A contextual message's link, as the message mapper resolves it: app links switch tabs or ask for
 * location access, links that need a flight fall back to a plain URL without one.
 */
class ContextualMessageLinkResolverTest {
    // No placemarks are known: a gate link finds none.
    private val noPlacemarks = Proxy.newProxyInstance(
        PlacemarkSource::class.java.classLoader, arrayOf(PlacemarkSource::class.java)
    ) { _, _, _ -> null } as PlacemarkSource
    /**
     * The resolver gets the proxy, so any link that needs a placemark cannot find one.
     */
    private val mapper = ContextualMessageMapper(ContextualMessageParser(), ContextualMessageLinkResolver(noPlacemarks))
    /**
     * Empty lists with the AtAirport location, so links that need a flight have none to use.
     */
    private val noFlight = ContextualMessageContext(emptyList(), emptyList(), ContextualMessageLocation.AtAirport)

    /**
     * Only the link argument changes between calls; every other field of the message is fixed.
     */
    private fun linkOf(link: String?) = mapper.toUiModel(
        ContextualMessage("id", "Title", "", "Message", link, null, 0, 1440, ContextualMessageLocation.NotApplicable, null, null, null, null),
        noFlight,
    ).link

    @Test
    fun appLinksResolveToTheirActions() {
        // The number after tab/ selects the tab: 3 resolves to Map.
        assertEquals(Link.SwitchNavigationTab(MainNavigationTabs.Map), linkOf("mco://tab/3"))
        assertEquals(Link.AskLocationPermissions, linkOf("mco://settings/location-services"))
        // An ordinary web link is passed through unchanged as a Url.
        assertEquals(Link.Url("https://example.org/parking"), linkOf("https://example.org/parking"))
    }

    @Test
    fun linksThatCannotResolveFallBackToAUrlOrNothing() {
        // A link the resolver cannot act on comes back as a Url holding the original string
        // unchanged.
        assertEquals(Link.Url("mco://airline/details"), linkOf("mco://airline/details"))
        // Tab 9 does not resolve to a tab, so it falls back to a Url as well.
        assertEquals(Link.Url("mco://tab/9"), linkOf("mco://tab/9"))
        // A gate link has neither a flight nor a placemark to use here, so it also falls back to a
        // Url.
        assertEquals(Link.Url("mco://map/navigate-to-gate"), linkOf("mco://map/navigate-to-gate"))
        // An empty link and a null link both give no link at all.
        assertNull(linkOf(""))
        assertNull(linkOf(null))
    }
}
