/*
 * An accordion section of a page, with an optional title over a list of accordion items.
 */
package net.dalvetor.mobile.domain.genericcontent.model

import content.AccordionItem

data class AccordionSection(
    val title: String?,
    val items: List<AccordionItem>
) : GenericContentSection
