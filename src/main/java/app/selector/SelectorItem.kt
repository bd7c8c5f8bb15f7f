package app.selector

import android.graphics.drawable.Drawable

/**
 * A single item that can be displayed and selected in a selector.
 */
interface SelectorItem<T> {

    /**
     * A generic object associated with this item.
     */
    val data: T?

    /**
     * Text display value
     */
    val displayText: String

    /**
     * Indicates if this item is currently selected
     */
    val isSelected: Boolean

    /**
     * An optional drawable resource associated with this item
     */
    val displayIconResourceId: Int?

    /**
     * An optional drawable associated with this item
     */
    val displayIcon: Drawable?

    /**
     * An optional drawable url associated with this item
     */
    val displayIconUrl: String?

    /**
     * Indicates if this is a header only item
     */
    val isHeader: Boolean
}
