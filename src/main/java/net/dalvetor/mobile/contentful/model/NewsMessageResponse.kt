/*
 * Holds one alert entry with four nullable text fields: title, excerpt, body and type. Each is
 * marked @Field so that the matching ModelHelper can fill it, and the nested Fields constants give
 * the same ids as strings.
 */
package net.dalvetor.mobile.contentful.model

import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.Resource

/**
 * The content type id is alert and not the class name, and the helper passes this same string to
 * setContentType.
 */
@ContentType("alert")
class NewsMessageResponse : Resource() {
    //-------------------------------------------------------------------------
    // region Fields
    //-------------------------------------------------------------------------
    @Field
    @JvmField
    var title: String? = null

    @Field
    @JvmField
    var excerpt: String? = null

    @Field
    @JvmField
    var body: String? = null

    @Field
    @JvmField
    var type: String? = null
    // endregion

    //-------------------------------------------------------------------------
    // region Constants
    //-------------------------------------------------------------------------
    class Fields : BaseFields() {
        companion object {
            const val TITLE = "title"
            const val EXCERPT = "excerpt"
            const val BODY = "body"
            const val TYPE = "type"
        }
    }
    // endregion
}
