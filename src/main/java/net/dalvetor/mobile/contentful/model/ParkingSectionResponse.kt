/*
 * Holds one parkingSection entry: a name, a list of row strings and two identifier strings. All
 * four are stored in the entry's table, with the rows list held as a single BLOB. The Fields
 * constants give the same ids as strings.
 */
package net.dalvetor.mobile.contentful.model

import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.Resource

@ContentType("parkingSection")
class ParkingSectionResponse : Resource() {
    //-------------------------------------------------------------------------
    // region Fields
    //-------------------------------------------------------------------------
    @Field
    @JvmField
    var name: String? = null

    /**
     * Nullable, so a missing list stays distinct from an empty one.
     */
    @Field
    @JvmField
    var rows: List<String>? = null

    @Field
    @JvmField
    var campaignIdentifier: String? = null

    @Field
    @JvmField
    var locationIdentifier: String? = null
    // endregion

    //-------------------------------------------------------------------------
    // region Constants
    //-------------------------------------------------------------------------
    class Fields : BaseFields() {
        /**
         * The order of these constants differs from the order of the fields, but only the string
         * values matter.
         */
        companion object {
            const val NAME = "name"
            const val CAMPAIGN_IDENTIFIER = "campaignIdentifier"
            const val LOCATION_IDENTIFIER = "locationIdentifier"
            const val ROWS = "rows"
        }
    }
    // endregion
}
