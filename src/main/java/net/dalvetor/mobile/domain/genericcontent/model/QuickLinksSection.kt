/*
 * Groups an optionally titled, ordered list of GenericContentLink values as one
 * GenericContentSection.
 */
package net.dalvetor.mobile.domain.genericcontent.model

data class QuickLinksSection(
    val title: String?,
    val links: List<GenericContentLink>
) : GenericContentSection
