/*
 * Maps the "contact-section" content type to an object with a title, an image orientation string
 * and a list of linked items. Its matching ModelHelper fills these through the ids in Fields.
 */
package net.dalvetor.mobile.contentful.model

import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.Resource

@ContentType("contact-section")
class ContactSectionResponse : Resource() {
    
    @Field @JvmField var imageOrientation: String? = null
    @Field @JvmField var items: List<Resource>? = null
    @Field @JvmField var title: String? = null

    /**
     * Helper class holding the IDs of the fields in this model class
     */
     class Fields : BaseFields() {
        companion object {
            const val IMAGE_ORIENTATION = "imageOrientation"
            const val ITEMS = "items"
            const val TITLE = "title"
        }
    }
}
