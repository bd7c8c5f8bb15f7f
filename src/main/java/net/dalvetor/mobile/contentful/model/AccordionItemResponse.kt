/*
 * Holds one accordion-item entry: nullable title and body text and an optional link to another
 * resource. Fields names the ids that the helper's setField matches on.
 */
package net.dalvetor.mobile.contentful.model

import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.Resource

@ContentType(AccordionItemResponse.CONTENT_TYPE_ID)
class AccordionItemResponse: Resource() {
    companion object {
        const val CONTENT_TYPE_ID = "accordion-item"
    }

    @JvmField @Field var title: String? = null
    @JvmField @Field var body: String? = null
    @JvmField @Field var link: Resource? = null

    /**
     * These ids must stay equal to the literal ids in the helper's FieldMeta list, or setField
     * stops assigning the value.
     */
    object Fields : BaseFields() {
        const val TITLE = "title"
        const val BODY = "body"
        const val LINK = "link"
    }
}
