/*
 * Maps the "card-section" content type to an object with a title, a nullable clickable flag and a
 * list of linked items. Its matching ModelHelper fills these through the ids listed in Fields.
 */
package net.dalvetor.mobile.contentful.model

import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.Resource

@ContentType("card-section")
class CardSectionResponse : Resource() {
    
    @Field @JvmField var clickable: Boolean? = null
    @Field @JvmField var items: List<Resource>? = null
    @Field @JvmField var title: String? = null

    /**
     * Helper class holding the IDs of the fields in this model class
     */
     class Fields : BaseFields() {
        companion object {
            const val CLICKABLE = "clickable"
            const val ITEMS = "items"
            const val TITLE = "title"
        }
    }
}
