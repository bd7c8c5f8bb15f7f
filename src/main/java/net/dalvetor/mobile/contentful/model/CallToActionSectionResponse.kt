/*
 * Maps the "call-to-action-section" content type to an object holding four text fields and a list
 * of linked resources. Its matching ModelHelper fills the @Field properties, and the Fields
 * constants are the ids that helper's setField matches.
 */
package net.dalvetor.mobile.contentful.model

import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.Resource

@ContentType("call-to-action-section")
class CallToActionSectionResponse : Resource() {
    
    @Field @JvmField var description: String? = null
    @Field @JvmField var links: List<Resource>? = null
    @Field @JvmField var subtitle: String? = null
    @Field @JvmField var theme: String? = null
    @Field @JvmField var title: String? = null

    /**
     * Helper class holding the IDs of the fields in this model class
     */
     class Fields : BaseFields() {
        companion object {
            const val DESCRIPTION = "description"
            const val LINKS = "links"
            const val SUBTITLE = "subtitle"
            const val THEME = "theme"
            const val TITLE = "title"
        }
    }
}
