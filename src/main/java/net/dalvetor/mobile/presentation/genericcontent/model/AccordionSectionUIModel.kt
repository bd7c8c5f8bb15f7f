/*
 * Section of accordion entries under an optional heading, usable wherever a
 * GenericContentSectionUIModel is expected.
 */
package net.dalvetor.mobile.presentation.genericcontent.model

import kotlinx.collections.immutable.ImmutableList

data class AccordionSectionUIModel(
    val title: String?,
    val items: ImmutableList<AccordionItemUIModel>,
) : GenericContentSectionUIModel
