/*
 * Describes the tappable entries of a content page: every variant shares an optional icon, a title
 * and an optional subtitle for display, plus one internal target string that the view model turns
 * into an event when the entry is clicked.
 */
package net.dalvetor.mobile.presentation.genericcontent.model

/**
 * Sealed, so the view model's when over it must cover each variant.
 */
sealed interface GenericContentLinkUIModel {
    val icon: String?
    val title: String
    val subtitle: String?

    data class AssetLink(
        override val icon: String?,
        override val title: String,
        override val subtitle: String?,
        internal val link: String
    ) : GenericContentLinkUIModel

    data class ExternalLink(
        override val icon: String?,
        override val title: String,
        override val subtitle: String?,
        internal val url: String
    ) : GenericContentLinkUIModel

    data class InternalLink(
        override val icon: String?,
        override val title: String,
        override val subtitle: String?,
        internal val link: String
    ) : GenericContentLinkUIModel

    data class EmailLink(
        override val icon: String?,
        override val title: String,
        override val subtitle: String?,
        internal val email: String
    ) : GenericContentLinkUIModel

    data class PhoneLink(
        override val icon: String?,
        override val title: String,
        override val subtitle: String?,
        internal val number: String
    ) : GenericContentLinkUIModel
}
