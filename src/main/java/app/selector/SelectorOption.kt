package app.selector

import android.graphics.drawable.Drawable

/**
 * A single selection option
 */
class SelectorOption<T>(
    val displayText: String?,
    val data: T?,
    val isSelected: Boolean,
    val displayIconResourceId: Int? = null,
    val displayIcon: Drawable? = null,
    val displayIconUrl: String? = null,
)
