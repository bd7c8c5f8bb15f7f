/*
 * One contact entry with a title, optional description and image, and a list of links that may be
 * empty.
 */
package net.dalvetor.mobile.presentation.genericcontent.model

import kotlinx.collections.immutable.ImmutableList

data class ContactItemUIModel(
    val title: String,
    val description: String?,
    val image: String?,
    val links: ImmutableList<GenericContentLinkUIModel>,
)
