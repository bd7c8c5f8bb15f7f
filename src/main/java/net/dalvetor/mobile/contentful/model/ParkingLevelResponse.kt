/*
 * Holds one parkingLevel entry: a description, a display name, a display level kept as text and a
 * list of linked section resources. The three strings are stored as columns. sections is a list of
 * links that the helper assigns in setField.
 */
package net.dalvetor.mobile.contentful.model

import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.Resource

@ContentType("parkingLevel")
class ParkingLevelResponse : Resource() {
    //-------------------------------------------------------------------------
    // region Fields
    //-------------------------------------------------------------------------
    @Field
    @JvmField
    var description: String? = null

    @Field
    @JvmField
    var displayName: String? = null

    /**
     * Stored as TEXT, so a level label such as B2 is kept exactly as written.
     */
    @Field
    @JvmField
    var displayLevel: String? = null

    @Field
    @JvmField
    var sections: List<Resource>? = null
    // endregion

    //-------------------------------------------------------------------------
    // region Constants
    //-------------------------------------------------------------------------
    class Fields : BaseFields() {
        companion object {
            const val DESCRIPTION = "description"
            const val DISPLAY_NAME = "displayName"
            const val DISPLAY_LEVEL = "displayLevel"
            const val SECTIONS = "sections"
        }
    }
    // endregion
}
