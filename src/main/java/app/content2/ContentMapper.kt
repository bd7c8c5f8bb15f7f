/*
 * Converts Contentful vault resources for a content page into domain models. mapPage is the entry
 * point: it dispatches each section resource by its runtime type through mapSection, and each
 * section maps its child items and links through type-checked helpers. Resources of unrecognised
 * types, and call-to-action sections with an unknown theme, become null and are dropped by
 * mapNotNull, so output lists only hold mapped entries. Most missing text fields fall back to
 * empty strings, and image URLs pass through buildImageUrl, which adds a width for
 * Contentful-hosted images. The class keeps no state between calls.
 */
package app.content2

import android.net.Uri
import content.AccordionItem
import content.CardItem
import content.ContactItem
import com.contentful.vault.Asset
import com.contentful.vault.Resource
import net.dalvetor.mobile.contentful.model.AccordionItemResponse
import net.dalvetor.mobile.contentful.model.AccordionSectionResponse
import net.dalvetor.mobile.contentful.model.AssetLinkResponse
import net.dalvetor.mobile.contentful.model.CallToActionSectionResponse
import net.dalvetor.mobile.contentful.model.CardItemResponse
import net.dalvetor.mobile.contentful.model.CardSectionResponse
import net.dalvetor.mobile.contentful.model.ContactItemResponse
import net.dalvetor.mobile.contentful.model.ContactSectionResponse
import net.dalvetor.mobile.contentful.model.ContentPageResponse
import net.dalvetor.mobile.contentful.model.EmailLinkResponse
import net.dalvetor.mobile.contentful.model.ExternalLinkResponse
import net.dalvetor.mobile.contentful.model.InternalLinkResponse
import net.dalvetor.mobile.contentful.model.PhoneLinkResponse
import net.dalvetor.mobile.contentful.model.QuickLinksSectionResponse
import net.dalvetor.mobile.contentful.model.TextSectionResponse
import net.dalvetor.mobile.domain.genericcontent.model.AccordionSection
import net.dalvetor.mobile.domain.genericcontent.model.AssetLink
import net.dalvetor.mobile.domain.genericcontent.model.CallToActionSection
import net.dalvetor.mobile.domain.genericcontent.model.CardSection
import net.dalvetor.mobile.domain.genericcontent.model.ContactSection
import net.dalvetor.mobile.domain.genericcontent.model.EmailLink
import net.dalvetor.mobile.domain.genericcontent.model.ExternalLink
import net.dalvetor.mobile.domain.genericcontent.model.GenericContentPage
import net.dalvetor.mobile.domain.genericcontent.model.InternalLink
import net.dalvetor.mobile.domain.genericcontent.model.PhoneLink
import net.dalvetor.mobile.domain.genericcontent.model.QuickLinksSection
import net.dalvetor.mobile.domain.genericcontent.model.TextSection

class ContentMapper {

    // Only Contentful-hosted images get the width parameter
    private fun buildImageUrl(url: String?, width: Int? = 800): String? {
        // A null URL yields null, which mapHeaderImages drops and the item mappers pass on as a
        // missing image.
        if (url == null) return null
        val builder = Uri.parse(url)
            .buildUpon()
        if (url.contains("images.ctfassets.net") && width != null) {
            builder.appendQueryParameter("w", width.toString())
        }
        return builder
            .build()
            .toString()
    }

    // region Sections
    private fun mapAccordionSection(response: AccordionSectionResponse) = with(response) {
        // Title is passed through without the empty-string fallback that the other sections apply.
        AccordionSection(
            title = title,
            items = mapAccordionItems(items)
        )
    }

    /**
     * A null list gives an empty list, and entries that are not AccordionItemResponse map to null
     * and are skipped.
     */
    private fun mapAccordionItems(resources: List<Resource>?) = resources?.mapNotNull { resource ->
        mapAccordionItem(resource)
    } ?: emptyList()

    /**
     * A missing title or body becomes an empty string, and link is null when it is absent or of an
     * unknown link type.
     */
    private fun mapAccordionItem(resource: Resource) = if (resource is AccordionItemResponse) {
        AccordionItem(
            title = resource.title ?: "",
            body = resource.body ?: "",
            link = mapLink(resource.link)
        )
    } else {
        null
    }

    private fun mapCallToActionSection(response: CallToActionSectionResponse) = with(response) {
        // An unrecognised theme makes the whole section null, so mapSections leaves it out of the
        // page.
        mapTheme(response.theme)?.let {
            CallToActionSection(
                title = title ?: "",
                subtitle = subtitle ?: "",
                description = description ?: "",
                links = mapLinks(links),
                theme = it
            )
        }
    }

    /**
     * Matching uses the exact CMS labels, so any change in spelling, case or spacing yields null
     * and hides the call-to-action section.
     */
    private fun mapTheme(theme: String?) = when (theme) {
        "Banner - image left" -> CallToActionSection.Theme.BannerImageLeft
        "Banner - image right" -> CallToActionSection.Theme.BannerImageRight
        "Informational - with body text" -> CallToActionSection.Theme.Informational
        else -> null
    }

    private fun mapCardSection(response: CardSectionResponse) = with(response) {
        // clickable defaults to false when the field is missing.
        CardSection(
            title = title ?: "",
            clickable = clickable ?: false,
            items = mapCardItems(items)
        )
    }

    private fun mapCardItems(links: List<Resource>?) = links?.mapNotNull { resource ->
        mapCardItem(resource)
    } ?: emptyList()

    private fun mapCardItem(resource: Resource) = if (resource is CardItemResponse) {
        // The item's body fills subtitle, and its image is requested 350 pixels wide when
        // Contentful hosts it.
        CardItem(
            title = resource.title ?: "",
            subtitle = resource.body ?: "",
            imageUrl = buildImageUrl(resource.image?.url(), 350),
            link = mapLink(resource.link)
        )
    } else {
        null
    }

    private fun mapContactSection(response: ContactSectionResponse) = with(response) {
        ContactSection(
            title = title ?: "",
            items = mapContactItems(items)
        )
    }

    private fun mapContactItems(resources: List<Resource>?) = resources?.mapNotNull { resource ->
        mapContactItem(resource)
    } ?: emptyList()

    private fun mapContactItem(resource: Resource) = if (resource is ContactItemResponse) {
        // description fills subTitle, and the image uses the default width of 800.
        ContactItem(
            title = resource.title ?: "",
            subTitle = resource.description ?: "",
            imageUrl = buildImageUrl(resource.image?.url()),
            links = mapLinks(resource.links)
        )
    } else {
        null
    }

    private fun mapQuickLinksSection(response: QuickLinksSectionResponse) = with(response) {
        QuickLinksSection(
            title = title,
            links = mapLinks(links)
        )
    }

    /**
     * Dispatches on runtime type, and any other resource type yields null, which mapSections
     * drops.
     */
    private fun mapSection(resource: Resource) = when (resource) {
        is AccordionSectionResponse -> mapAccordionSection(resource)
        is CallToActionSectionResponse -> mapCallToActionSection(resource)
        is CardSectionResponse -> mapCardSection(resource)
        is ContactSectionResponse -> mapContactSection(resource)
        is QuickLinksSectionResponse -> mapQuickLinksSection(resource)
        is TextSectionResponse -> mapTextSectionResponse(resource)
        else -> null
    }

    private fun mapTextSectionResponse(response: TextSectionResponse) =
        TextSection(body = response.body ?: "")
    // endregion

    // region Links
    private fun mapInternalLink(resource: InternalLinkResponse): InternalLink? {
        // Only a page reference that is a ContentPageResponse with a non-null id produces a link,
        // and that page id becomes the link target. The !! below relies on this check.
        return if (resource.page is ContentPageResponse &&
            (resource.page as ContentPageResponse).id != null
        ) {
            InternalLink(
                title = resource.title ?: "",
                subtitle = resource.subtitle,
                link = (resource.page as ContentPageResponse).id!!,
                icon = resource.icon?.url()
            )
        } else {
            null
        }
    }

    /**
     * In this and the other link mappers, a missing target becomes an empty string, while subtitle
     * and icon stay null.
     */
    private fun mapAssetLink(resource: Resource) = if (resource is AssetLinkResponse) {
        AssetLink(
            title = resource.title ?: "",
            subtitle = resource.subtitle,
            link = resource.asset?.url() ?: "",
            icon = resource.icon?.url()
        )
    } else {
        null
    }

    private fun mapEmailLink(resource: Resource) = if (resource is EmailLinkResponse) {
        EmailLink(
            title = resource.title ?: "",
            subtitle = resource.subtitle,
            link = resource.address ?: "",
            icon = resource.icon?.url()
        )
    } else {
        null
    }

    private fun mapPhoneLink(resource: Resource) = if (resource is PhoneLinkResponse) {
        // Phone links always get a null subtitle.
        PhoneLink(
            title = resource.title ?: "",
            subtitle = null,
            link = resource.number ?: "",
            icon = resource.icon?.url()
        )
    } else {
        null
    }

    private fun mapExternalLink(resource: Resource) = if (resource is ExternalLinkResponse) {
        ExternalLink(
            title = resource.title ?: "",
            subtitle = resource.subtitle,
            link = resource.url ?: "",
            icon = resource.icon?.url()
        )
    } else {
        null
    }

    /**
     * Null input gives an empty list, and unknown link types and internal links without a page id
     * are skipped.
     */
    private fun mapLinks(links: List<Resource>?) =
        links?.mapNotNull { resource -> mapLink(resource) } ?: emptyList()

    /**
     * Public so callers can map a single link. A null or unrecognised resource gives null.
     */
    fun mapLink(resource: Resource?) = when (resource) {
        is AssetLinkResponse -> mapAssetLink(resource)
        is EmailLinkResponse -> mapEmailLink(resource)
        is ExternalLinkResponse -> mapExternalLink(resource)
        is InternalLinkResponse -> mapInternalLink(resource)
        is PhoneLinkResponse -> mapPhoneLink(resource)
        else -> null
    }
    // endregion

    fun mapPage(response: ContentPageResponse) =
        with(response) {
            // A missing id or title becomes an empty string, and the title is trimmed of
            // surrounding whitespace.
            GenericContentPage(
                id = id ?: "",
                title = title?.trim() ?: "",
                headerImages = mapHeaderImages(headerImages),
                sections = mapSections(sections)
            )
        }

    private fun mapSections(links: List<Resource>) =
        links.mapNotNull {
            mapSection(it)
        }

    private fun mapHeaderImages(assets: List<Asset>) =
        assets.mapNotNull {
            // Header images are requested at the default width of 800, and assets without a URL
            // are dropped.
            buildImageUrl(it.url())
        }
}
