/*
 * Declares a Vault resource for entries of content type "text-section", holding one optional body
 * string and exposing its field id as a constant.
 */
package net.dalvetor.mobile.contentful.model

import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.BaseFields
import com.contentful.vault.Resource

@ContentType("text-section")
class TextSectionResponse : Resource() {

    @Field
    @JvmField
    var body: String? = null

    class Fields : BaseFields() {

        companion object {
            const val BODY = "body"
        }
    }

}
