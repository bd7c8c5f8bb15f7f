/*
 * One card entry: the title is required, while body, image and link may be null.
 */
package net.dalvetor.mobile.presentation.genericcontent.model

data class CardItemUIModel(
    val title: String,
    val body: String?,
    val image: String?,
    val link: GenericContentLinkUIModel?,
)
