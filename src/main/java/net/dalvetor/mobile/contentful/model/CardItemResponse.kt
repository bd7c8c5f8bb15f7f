package net.dalvetor.mobile.contentful.model

import com.contentful.vault.Asset
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.Resource

/**
 * A card of a card section: title, body text, image and the link it opens.
 */
@ContentType("card-item")
class CardItemResponse : Resource() {
    @JvmField @Field var title: String? = null
    @JvmField @Field var body: String? = null
    @JvmField @Field var image: Asset? = null
    @JvmField @Field var link: Resource? = null
}
