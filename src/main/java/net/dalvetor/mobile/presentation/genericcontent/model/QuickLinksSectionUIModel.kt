/*
 * Groups link entries under an optional title in a section that cannot be modified.
 */
package net.dalvetor.mobile.presentation.genericcontent.model

import kotlinx.collections.immutable.ImmutableList

data class QuickLinksSectionUIModel(
    val title: String?,
    val links: ImmutableList<GenericContentLinkUIModel>
) : GenericContentSectionUIModel
