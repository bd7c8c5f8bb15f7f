/*
 * Holds an email link entry with title, subtitle and address text and an icon asset. The helper
 * stores the three texts in columns and sets the icon only through setField.
 */
package net.dalvetor.mobile.contentful.model

import com.contentful.vault.Asset
import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.Resource

@ContentType("email-link")
class EmailLinkResponse : Resource() {
    @Field
    @JvmField
    var title: String? = null

    @Field
    @JvmField
    var subtitle: String? = null

    @Field
    @JvmField
    var address: String? = null

    @Field
    @JvmField
    var icon: Asset? = null

    class Fields : BaseFields() {
        companion object {
            const val TITLE = "title"
            const val SUBTITLE = "subtitle"
            const val ADDRESS = "address"
            const val ICON = "icon"
        }
    }
}
