/*
 * Maps the "contact-item" content type to an object with three text fields, an image asset and a
 * list of linked resources. Its matching ModelHelper fills these using the ids in Fields.
 */
package net.dalvetor.mobile.contentful.model

import com.contentful.vault.Asset
import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.Resource

@ContentType("contact-item")
class ContactItemResponse : Resource() {
    
    @Field @JvmField var description: String? = null
    @Field @JvmField var image: Asset? = null
    @Field @JvmField var subtitle: String? = null
    @Field @JvmField var title: String? = null
    /**
     * Starts empty rather than null, so readers get an empty list until setField assigns one.
     */
    @Field @JvmField var links: List<Resource> = emptyList()

    /**
     * Helper class holding the IDs of the fields in this model class
     */
     class Fields : BaseFields() {
        companion object {
            const val DESCRIPTION = "description"
            const val IMAGE = "image"
            const val LINKS = "links"
            const val SUBTITLE = "subtitle"
            const val TITLE = "title"
        }
    }
}
