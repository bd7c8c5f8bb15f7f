package content

import net.dalvetor.mobile.domain.genericcontent.model.GenericContentLink
import java.io.Serializable

/** An item of an accordion section: a title that opens its body, and an optional link. */
data class AccordionItem(val title: String, val body: String, val link: GenericContentLink?) : Serializable

/** A card of a card section. */
data class CardItem(
    val title: String,
    val subtitle: String,
    val imageUrl: String?,
    val link: GenericContentLink?
) : Serializable

/** A contact of a contact section, with the links to reach it. */
data class ContactItem(
    val title: String,
    val subTitle: String,
    val imageUrl: String?,
    val links: List<GenericContentLink>
) : Serializable
