/*
 * Holds a menu item entry: a title, an optional page entry and a list of sub menu entries. The
 * helper fills the page and the list only through setField, since only the title has a column.
 */
package net.dalvetor.mobile.contentful.model

import com.contentful.vault.BaseFields
import com.contentful.vault.ContentType
import com.contentful.vault.Field
import com.contentful.vault.Resource

@ContentType("menu-item")
class MenuItemResponse : Resource() {
    @Field
    @JvmField
    var title: String? = null

    @Field
    @JvmField
    var page: Resource? = null

    @Field
    @JvmField
    var subMenuItems: List<Resource>? = null

    class Fields : BaseFields() {
        companion object {
            const val TITLE = "title"
            const val PAGE = "page"
            const val SUB_MENU_ITEMS = "subMenuItems"
        }
    }
}
