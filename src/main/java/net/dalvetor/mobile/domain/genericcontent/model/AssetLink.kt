/*
 * A link variant with a non-null string target. Subtitle and icon default to null.
 */
package net.dalvetor.mobile.domain.genericcontent.model

data class AssetLink(
    override val title: String,
    override val subtitle: String? = null,
    override val link: String,
    override val icon: String? = null
) : GenericContentLink
