package com.jalsanix.utility.utils.android.locale.model

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

/**
 * Text for the UI that is resolved only where a context is at hand, so view models and mappers need
 * no resources.
 *
 * See [Raw], [Res], [Plural] and [Combined].
 */
sealed class StringUIModel {

    /**
     * Text that is shown as is.
     */
    data class Raw(val value: String) : StringUIModel()

    /**
     * A string resource, formatted with [formatArgs] when there are any. An argument that is itself
     * a [StringUIModel] is resolved to its text first.
     */
    data class Res(@StringRes val resId: Int, val formatArgs: List<Any>) : StringUIModel() {
        constructor(@StringRes resId: Int, vararg formatArgs: Any) : this(resId, formatArgs.toList())
    }

    /**
     * A plurals resource for [quantity], formatted with [formatArgs] when there are any.
     */
    data class Plural(
        @PluralsRes val resId: Int,
        val quantity: Int,
        val formatArgs: List<Any> = emptyList(),
    ) : StringUIModel()

    /**
     * The texts of [sections] joined in order, with no separator.
     */
    data class Combined(val sections: List<StringUIModel>) : StringUIModel()
}
