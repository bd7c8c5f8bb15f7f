/*
 * Stateless, so one instance can map any number of pages. map hands each section to mapSection,
 * which picks a UI model by the section's runtime type and passes its items to the item mappers.
 * Every link, whether in a section's list or on a single item, goes through mapLink. A section or
 * link of a subtype not listed in those when blocks becomes null: mapNotNull drops it from a list,
 * and an item's single link is left null. Every list is turned into an immutable list before it
 * reaches the UI model.
 */
package mapper

import content.AccordionItem
import content.CardItem
import content.ContactItem
import kotlinx.collections.immutable.toImmutableList
import net.dalvetor.mobile.domain.genericcontent.model.AccordionSection
import net.dalvetor.mobile.domain.genericcontent.model.AssetLink
import net.dalvetor.mobile.domain.genericcontent.model.CallToActionSection
import net.dalvetor.mobile.domain.genericcontent.model.CardSection
import net.dalvetor.mobile.domain.genericcontent.model.ContactSection
import net.dalvetor.mobile.domain.genericcontent.model.EmailLink
import net.dalvetor.mobile.domain.genericcontent.model.ExternalLink
import net.dalvetor.mobile.domain.genericcontent.model.GenericContentLink
import net.dalvetor.mobile.domain.genericcontent.model.GenericContentPage
import net.dalvetor.mobile.domain.genericcontent.model.GenericContentSection
import net.dalvetor.mobile.domain.genericcontent.model.InternalLink
import net.dalvetor.mobile.domain.genericcontent.model.PhoneLink
import net.dalvetor.mobile.domain.genericcontent.model.QuickLinksSection
import net.dalvetor.mobile.domain.genericcontent.model.TextSection
import net.dalvetor.mobile.presentation.genericcontent.model.AccordionItemUIModel
import net.dalvetor.mobile.presentation.genericcontent.model.AccordionSectionUIModel
import net.dalvetor.mobile.presentation.genericcontent.model.CallToActionSectionUIModel
import net.dalvetor.mobile.presentation.genericcontent.model.CardItemUIModel
import net.dalvetor.mobile.presentation.genericcontent.model.CardSectionUIModel
import net.dalvetor.mobile.presentation.genericcontent.model.ContactItemUIModel
import net.dalvetor.mobile.presentation.genericcontent.model.ContactSectionUIModel
import net.dalvetor.mobile.presentation.genericcontent.model.GenericContentLinkUIModel
import net.dalvetor.mobile.presentation.genericcontent.model.GenericContentSectionUIModel
import net.dalvetor.mobile.presentation.genericcontent.model.QuickLinksSectionUIModel
import net.dalvetor.mobile.presentation.genericcontent.model.TextSectionUIModel
import net.dalvetor.mobile.presentation.genericcontent.page.GenericContentPageUIModel

/**
 * Turns a content page into what the page screen draws: sections in page order, each link into the
 * kind of link the screen acts on. Accordion items start closed; a call to action with the
 * informational theme shows its description, the banner themes their subtitle.
 */
class GenericContentPageMapper {

    /**
     * Unknown sections vanish without leaving a gap. For example, a page of text, an unrecognised
     * section and quick links maps to two sections: the text, then the quick links.
     */
    fun map(page: GenericContentPage) = GenericContentPageUIModel(
        title = page.title,
        sections = page.sections.mapNotNull(::mapSection).toImmutableList()
    )

    /**
     * The else branch is what lets mapNotNull in map drop section types the UI has no model for,
     * rather than failing.
     */
    private fun mapSection(section: GenericContentSection): GenericContentSectionUIModel? = when (section) {
        is AccordionSection -> AccordionSectionUIModel(section.title, section.items.map(::mapAccordionItem).toImmutableList())
        is CallToActionSection -> if (section.theme == CallToActionSection.Theme.Informational) {
            // Only this theme takes the description. Every other theme, including any added later,
            // falls through to the banner branch below.
            CallToActionSectionUIModel.Informational(section.title, section.description, mapLinks(section.links))
        } else {
            // Only the subtitle goes across here; a banner never carries the section's
            // description.
            CallToActionSectionUIModel.Banner(section.title, section.subtitle, mapLinks(section.links))
        }
        is CardSection -> CardSectionUIModel(section.title, section.clickable, section.items.map(::mapCardItem).toImmutableList())
        is ContactSection -> ContactSectionUIModel(section.title, section.items.map(::mapContactItem).toImmutableList())
        is QuickLinksSection -> QuickLinksSectionUIModel(section.title, mapLinks(section.links))
        is TextSection -> TextSectionUIModel(section.body)
        else -> null
    }

    /**
     * A null link, or one mapLink does not recognise, both leave the item with no link.
     */
    private fun mapAccordionItem(item: AccordionItem) =
        AccordionItemUIModel(item.title, item.body, item.link?.let(::mapLink), expanded = false)

    /**
     * Title, subtitle, image URL and link pass through unchanged. A link mapLink cannot map leaves
     * the card item with no link.
     */
    private fun mapCardItem(item: CardItem) = CardItemUIModel(item.title, item.subtitle, item.imageUrl, item.link?.let(::mapLink))

    /**
     * The item's name is subTitle, with a capital T, unlike the subtitle of card items; contact
     * items can carry several links, so they go through mapLinks.
     */
    private fun mapContactItem(item: ContactItem) = ContactItemUIModel(item.title, item.subTitle, item.imageUrl, mapLinks(item.links))

    /**
     * Drops links that mapLink returns null for. A list holding only unknown link kinds therefore
     * maps to an empty list.
     */
    private fun mapLinks(links: List<GenericContentLink>) = links.mapNotNull(::mapLink).toImmutableList()

    /**
     * All five branches copy the same four values in the same order (icon, title, subtitle, link
     * target), so the kind alone tells the screen how to act on the link.
     */
    private fun mapLink(link: GenericContentLink): GenericContentLinkUIModel? = when (link) {
        is AssetLink -> GenericContentLinkUIModel.AssetLink(link.icon, link.title, link.subtitle, link.link)
        is EmailLink -> GenericContentLinkUIModel.EmailLink(link.icon, link.title, link.subtitle, link.link)
        is ExternalLink -> GenericContentLinkUIModel.ExternalLink(link.icon, link.title, link.subtitle, link.link)
        is InternalLink -> GenericContentLinkUIModel.InternalLink(link.icon, link.title, link.subtitle, link.link)
        is PhoneLink -> GenericContentLinkUIModel.PhoneLink(link.icon, link.title, link.subtitle, link.link)
        else -> null
    }
}
