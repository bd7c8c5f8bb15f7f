/*
 * Holds one news-alert entry as a Vault Resource, with a title, a displayOn list of strings and an
 * optional link, each marked @Field so that the matching ModelHelper can fill it. The nested
 * Fields constants repeat the same field ids as strings.
 */
package net.dalvetor.mobile.contentful.model

import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.Resource

@ContentType("news-alert")
class NewsAlertResponse : Resource() {
    //-------------------------------------------------------------------------
    // region Fields
    //-------------------------------------------------------------------------
    @Field
    @JvmField
    var title: String = ""

    /**
     * Starts as an empty list rather than null, so readers can iterate over it before setField or
     * fromCursor replaces it.
     */
    @Field
    @JvmField
    var displayOn: List<String> = emptyList()

    @Field
    @JvmField
    var link: String? = null

    // endregion

    //-------------------------------------------------------------------------
    // region Constants
    //-------------------------------------------------------------------------
    class Fields : BaseFields() {
        companion object {
            const val TITLE = "title"
            const val DISPLAY_ON = "displayOn"
            const val LINK = "link"
        }
    }
    // endregion
}
