/*
 * Carries a GenericContentLink's required title and link, with subtitle and icon defaulting to
 * null.
 */
package net.dalvetor.mobile.domain.genericcontent.model

data class PhoneLink(
    override val title: String,
    override val subtitle: String? = null,
    override val link: String,
    override val icon: String? = null
) : GenericContentLink
