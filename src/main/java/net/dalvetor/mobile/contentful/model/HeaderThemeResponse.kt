/*
 * Holds a header theme entry: a name, a text style, an active flag and five image assets. The
 * matching helper keeps only the name, text style and flag in table columns; the images are
 * assigned through setField.
 */
package net.dalvetor.mobile.contentful.model

import com.contentful.vault.Asset
import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.Resource

@ContentType("header_theme")
class HeaderThemeResponse : Resource() {
    @Field
    @JvmField
    var name: String? = null

    @Field
    @JvmField
    var homeImage: Asset? = null

    @Field
    @JvmField
    var toFromImage: Asset? = null

    @Field
    @JvmField
    var airportInfoImage: Asset? = null

    @Field
    @JvmField
    var whereIsImage: Asset? = null

    @Field
    @JvmField
    var moreImage: Asset? = null

    @Field
    @JvmField
    var textStyle: String? = null

    /**
     * Starts as false rather than null. The helper reads it back as false unless the stored value
     * is 1.
     */
    @Field
    @JvmField
    var active: Boolean? = false

    class Fields : BaseFields() {
        companion object {
            const val NAME = "name"
            const val HOME_IMAGE = "homeImage"
            const val TO_FROM_IMAGE = "toFromImage"
            const val AIRPORT_INFO_IMAGE = "airportInfoImage"
            const val WHERE_IS_IMAGE = "whereIsImage"
            const val MORE_IMAGE = "moreImage"
            const val TEXT_STYLE = "textStyle"
            const val ACTIVE = "active"
        }
    }
}
