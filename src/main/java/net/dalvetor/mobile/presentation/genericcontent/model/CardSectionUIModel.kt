/*
 * Section of cards under an optional heading; clickable is a single flag for the whole section.
 */
package net.dalvetor.mobile.presentation.genericcontent.model

import kotlinx.collections.immutable.ImmutableList

data class CardSectionUIModel(
    val title: String?,
    val clickable: Boolean,
    val items: ImmutableList<CardItemUIModel>,
) : GenericContentSectionUIModel
