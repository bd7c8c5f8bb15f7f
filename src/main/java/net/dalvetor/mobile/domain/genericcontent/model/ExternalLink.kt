/*
 * A link variant with the same four fields as the other link classes. The link target is a
 * required string.
 */
package net.dalvetor.mobile.domain.genericcontent.model

data class ExternalLink(
    override val title: String,
    override val subtitle: String? = null,
    override val link: String,
    override val icon: String? = null
) : GenericContentLink
