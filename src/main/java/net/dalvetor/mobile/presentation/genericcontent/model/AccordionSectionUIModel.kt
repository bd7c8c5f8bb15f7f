package net.dalvetor.mobile.presentation.genericcontent.model

import n7.c_2

/**
 * The section title may be null; each item keeps its own expanded state.
 */
data class AccordionSectionUIModel(
    val title: String?,
    val items: c_2<AccordionItemUIModel>,
) : GenericContentSectionUIModel
