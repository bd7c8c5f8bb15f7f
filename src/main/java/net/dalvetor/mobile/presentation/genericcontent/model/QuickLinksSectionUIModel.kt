package net.dalvetor.mobile.presentation.genericcontent.model

import collections.ChildList

/**
 * The title may be null; links accept any GenericContentLinkUIModel subtype.
 */
data class QuickLinksSectionUIModel(
    val title: String?,
    val links: ChildList<GenericContentLinkUIModel>
) : GenericContentSectionUIModel
