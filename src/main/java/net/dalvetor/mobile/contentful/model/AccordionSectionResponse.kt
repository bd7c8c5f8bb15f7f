/*
 * Represents an accordion section: an optional title and an ordered list of linked resources that
 * starts empty rather than null.
 */
package net.dalvetor.mobile.contentful.model

import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.Resource

@ContentType(AccordionSectionResponse.CONTENT_TYPE_ID)
class AccordionSectionResponse : Resource() {
    companion object {
        const val CONTENT_TYPE_ID = "accordion-section"
    }

    @JvmField @Field var title: String? = null
    /**
     * Non-null, so callers can iterate without a null check; setField replaces the whole list at
     * once.
     */
    @JvmField @Field var items: List<Resource> = emptyList()

    object Fields : BaseFields() {
        const val TITLE = "title"
        const val ITEMS = "items"
    }
}
