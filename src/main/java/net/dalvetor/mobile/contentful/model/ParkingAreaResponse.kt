/*
 * Holds one parkingArea entry: a display name, a group name, an optional sort priority, a list of
 * linked level resources and an icon asset. Only the three plain values have table columns. levels
 * and icon are links that the helper fills through setField.
 */
package net.dalvetor.mobile.contentful.model

import com.contentful.vault.Asset
import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.Resource

@ContentType("parkingArea")
class ParkingAreaResponse : Resource() {
    //-------------------------------------------------------------------------
    // region Fields
    //-------------------------------------------------------------------------
    @Field
    @JvmField
    var displayName: String? = null

    @Field
    @JvmField
    var groupName: String? = null

    /**
     * Nullable, so an area with no priority stays distinct from one with priority 0.
     */
    @Field
    @JvmField
    var sortPriority: Int? = null

    /**
     * Typed only as Resource, so the list does not fix which entry type each item is.
     */
    @Field
    @JvmField
    var levels: List<Resource>? = null

    @Field
    @JvmField
    var icon: Asset? = null
    // endregion

    //-------------------------------------------------------------------------
    // region Constants
    //-------------------------------------------------------------------------
    class Fields : BaseFields() {
        companion object {
            const val DISPLAY_NAME = "displayName"
            const val GROUP_NAME = "groupName"
            const val SORT_PRIORITY = "sortPriority"
            const val LEVELS = "levels"
            const val ICON = "icon"
        }
    }
    // endregion
}
