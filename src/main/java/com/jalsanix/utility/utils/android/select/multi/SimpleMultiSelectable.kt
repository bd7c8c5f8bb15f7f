package com.jalsanix.utility.utils.android.select.multi

import android.annotation.SuppressLint

import com.jalsanix.utility.utils.android.select.Selectable.MultiSelectable

/**
 * Multi selectable implementation.
 *
 * @property isSelected if the data is selected or not
 */
data class SimpleMultiSelectable<T>(
    override val data: T,
    override val isSelected: Boolean
) : MultiSelectable<T> {
    /**
     * copy keeps the same data reference and only replaces isSelected, returning a new instance.
     */
    @SuppressLint("DiscouragedApi")
    override fun clone(isSelected: Boolean) = copy(isSelected = isSelected)
}
