/*
 * Maps the "page" content type to an object with four text fields, a linked parent entry, a list
 * of linked sections and a list of header image assets. Its matching ModelHelper fills these
 * through the ids in Fields.
 */
package net.dalvetor.mobile.contentful.model

import com.contentful.vault.Asset
import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.Resource

@ContentType("page")
class ContentPageResponse : Resource() {
    
    @Field @JvmField var id: String? = null
    @Field @JvmField var parent: Resource? = null
    @Field @JvmField var parentTitle: String? = null
    @Field @JvmField var slug: String? = null
    @Field @JvmField var title: String? = null
    /**
     * Both lists start empty rather than null, so readers see no sections or header images until
     * setField assigns them.
     */
    @Field @JvmField var sections: List<Resource> = emptyList()
    @Field @JvmField var headerImages: List<Asset> = emptyList()

    /**
     * Helper class holding the IDs of the fields in this model class
     */
     class Fields : BaseFields() {
        companion object {
            const val HEADER_IMAGES = "headerImages"
            const val ID = "id"
            const val PARENT = "parent"
            const val PARENT_TITLE = "parentTitle"
            const val SECTIONS = "sections"
            const val SLUG = "slug"
            const val TITLE = "title"
        }
    }
}
