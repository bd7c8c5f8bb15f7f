/*
 * One accordion entry with a title, body, optional link and expanded flag.
 */
package net.dalvetor.mobile.presentation.genericcontent.model

data class AccordionItemUIModel(
    val title: String,
    val body: String,
    val link: GenericContentLinkUIModel?,
    val expanded: Boolean,
)
