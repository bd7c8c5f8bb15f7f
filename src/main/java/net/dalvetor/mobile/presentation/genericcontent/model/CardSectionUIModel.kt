package net.dalvetor.mobile.presentation.genericcontent.model

import n7.c_2

/**
 * clickable applies to the whole section, since card items have no such flag.
 */
data class CardSectionUIModel(
    val title: String?,
    val clickable: Boolean,
    val items: c_2<CardItemUIModel>,
) : GenericContentSectionUIModel
