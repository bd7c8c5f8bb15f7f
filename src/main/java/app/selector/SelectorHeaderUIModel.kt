/*
 * Header row for a selector: a SelectorItem whose isHeader is always true, with selection and icon
 * fields left mutable.
 */
package app.selector

import android.graphics.drawable.Drawable

data class SelectorHeaderUIModel<T>(
    override val data: T? = null,
    override val displayText: String,
    override val displayIconUrl: String? = null
) : SelectorItem<T> {

    override val isHeader: Boolean = true

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it, and copy resets it
     * to false.
     */
    override var isSelected = false

    override var displayIconResourceId: Int? = null

    override var displayIcon: Drawable? = null
}
