package net.dalvetor.mobile.contentful.model

import com.contentful.vault.Asset
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.Resource

/**
 * A link to a web address, with the title, colour-tag subtitle and icon the other links carry.
 */
@ContentType("external-link")
class ExternalLinkResponse : Resource() {
    @JvmField @Field var title: String? = null
    @JvmField @Field var subtitle: String? = null
    @JvmField @Field var url: String? = null
    @JvmField @Field var icon: Asset? = null
}
