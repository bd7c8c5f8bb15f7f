/*
 * Holds one phone-link entry: a title, a number kept as a string and an icon asset. The title and
 * number become table columns. The icon is an asset link that the helper's setField assigns.
 */
package net.dalvetor.mobile.contentful.model

import com.contentful.vault.Asset
import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.Resource

@ContentType("phone-link")
class PhoneLinkResponse : Resource() {
    //-------------------------------------------------------------------------
    // region Fields
    //-------------------------------------------------------------------------
    @Field
    @JvmField
    var title: String? = null

    /**
     * Kept as a String, so leading zeros and symbols such as + stay exactly as written.
     */
    @Field
    @JvmField
    var number: String? = null

    @Field
    @JvmField
    var icon: Asset? = null
    // endregion

    //-------------------------------------------------------------------------
    // region Constants
    //-------------------------------------------------------------------------
    class Fields : BaseFields() {
        companion object {
            const val TITLE = "title"
            const val NUMBER = "number"
            const val ICON = "icon"
        }
    }
    // endregion
}
