/*
 * Non-header SelectorItem whose fields are all fixed at construction; as a plain class, it
 * compares by identity.
 */
package app.selector

import android.graphics.drawable.Drawable

class SelectorItemUIModel<T>(
    override val data: T?,
    override val displayText: String,
    override val isSelected: Boolean,
    override val displayIconResourceId: Int?,
    override val displayIcon: Drawable?,
    override val displayIconUrl: String?
) : SelectorItem<T> {
    override val isHeader: Boolean = false
}
