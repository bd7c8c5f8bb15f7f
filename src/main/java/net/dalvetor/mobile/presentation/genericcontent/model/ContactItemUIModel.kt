package net.dalvetor.mobile.presentation.genericcontent.model

import n7.c_2

/**
 * Unlike a card item, a contact item holds several links, not one.
 */
data class ContactItemUIModel(
    val title: String,
    val description: String?,
    val image: String?,
    val links: c_2<GenericContentLinkUIModel>,
)
