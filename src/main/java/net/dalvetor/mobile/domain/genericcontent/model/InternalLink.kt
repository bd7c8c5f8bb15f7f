/*
 * A link variant with the same fields as the other link classes. The link target is a non-null
 * string.
 */
package net.dalvetor.mobile.domain.genericcontent.model

data class InternalLink(
    override val title: String,
    override val subtitle: String? = null,
    override val link: String,
    override val icon: String? = null
) : GenericContentLink
