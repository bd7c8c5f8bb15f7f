/*
 * Holds one quick-links-section entry: a title and a list of linked resources. Only the title is
 * kept as a table column, and links is assigned through the helper's setField.
 */
package net.dalvetor.mobile.contentful.model

import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.Resource

@ContentType("quick-links-section")
class QuickLinksSectionResponse : Resource() {
    //-------------------------------------------------------------------------
    // region Fields
    //-------------------------------------------------------------------------
    @Field
    @JvmField
    var title: String? = null

    /**
     * Typed as Resource, so the items are not limited to one entry type.
     */
    @Field
    @JvmField
    var links: List<Resource>? = null
    // endregion

    //-------------------------------------------------------------------------
    // region Constants
    //-------------------------------------------------------------------------
    class Fields : BaseFields() {
        companion object {
            const val TITLE = "title"
            const val LINKS = "links"
        }
    }
    // endregion
}
