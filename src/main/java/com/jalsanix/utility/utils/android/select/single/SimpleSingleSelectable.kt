package com.jalsanix.utility.utils.android.select.single

import android.annotation.SuppressLint
import com.jalsanix.utility.utils.android.select.Selectable

/**
 * Data class, so equality compares both data and isSelected. clone goes through copy to keep that.
 */
internal data class SimpleSingleSelectable<T>(
    override val data: T,
    override val isSelected: Boolean,
) : Selectable.SingleSelectable<T> {

    /**
     * Returns a copy of this selectable with the given selection state.
     */
    @SuppressLint("DiscouragedApi")
    override fun clone(
        isSelected: Boolean
    ): SimpleSingleSelectable<T> = copy(
        isSelected = isSelected,
    )
}
