/*
 * Two call-to-action section variants that both carry a title and a link list but differ in their
 * optional secondary text.
 */
package net.dalvetor.mobile.presentation.genericcontent.model

import kotlinx.collections.immutable.ImmutableList

/**
 * Sealed, so exhaustive when expressions over it need no else branch.
 */
sealed interface CallToActionSectionUIModel : GenericContentSectionUIModel {
    data class Banner(
        val title: String,
        val subtitle: String?,
        val links: ImmutableList<GenericContentLinkUIModel>,
    ) : CallToActionSectionUIModel

    data class Informational(
        val title: String,
        val description: String?,
        val links: ImmutableList<GenericContentLinkUIModel>,
    ) : CallToActionSectionUIModel
}
