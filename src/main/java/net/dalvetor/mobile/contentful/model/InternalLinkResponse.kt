/*
 * Holds an internal link entry: title and subtitle text, a linked page entry of any content type,
 * and an icon asset. The helper keeps only the two texts in columns; page and icon are set through
 * setField.
 */
package net.dalvetor.mobile.contentful.model

import com.contentful.vault.Asset
import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.Resource

@ContentType("internal-link")
class InternalLinkResponse : Resource() {
    @Field
    @JvmField
    var title: String? = null

    @Field
    @JvmField
    var subtitle: String? = null

    @Field
    @JvmField
    var page: Resource? = null

    @Field
    @JvmField
    var icon: Asset? = null

    class Fields : BaseFields() {
        companion object {
            const val TITLE = "title"
            const val SUBTITLE = "subtitle"
            const val PAGE = "page"
            const val ICON = "icon"
        }
    }
}
