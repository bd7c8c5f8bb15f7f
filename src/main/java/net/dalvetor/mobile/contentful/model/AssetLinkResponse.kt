/*
 * Maps the "asset-link" content type to an object with two linked assets and two text fields. Its
 * matching ModelHelper fills the @Field properties, and the Fields constants are the same ids that
 * helper's setField matches against.
 */
package net.dalvetor.mobile.contentful.model

import com.contentful.vault.Asset
import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.Resource

@ContentType("asset-link")
class AssetLinkResponse : Resource() {
    
    @Field @JvmField var asset: Asset? = null
    @Field @JvmField var icon: Asset? = null
    @Field @JvmField var subtitle: String? = null
    @Field @JvmField var title: String? = null

    /**
     * Helper class holding the IDs of the fields in this model class
     */
     class Fields : BaseFields() {
        companion object {
            const val ASSET = "asset"
            const val ICON = "icon"
            const val SUBTITLE = "subtitle"
            const val TITLE = "title"
        }
    }
}
