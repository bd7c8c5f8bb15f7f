package com.jalsanix.utility.utils.android.select

import android.annotation.SuppressLint

/**
 * Base Selectable
 *
 * @property data the underlying data
 * @property isSelected if the data is selected or not
 */
interface Selectable<out T> {
    /**
     * List helpers match items by equality of this value, so every item whose data equals the
     * given item's data is changed together.
     */
    val data: T
    /**
     * Read-only; a change of state is made through clone, which returns a new instance.
     */
    val isSelected: Boolean

    /**
     * Cloning is used to create a new version of this class, updated with the [isSelected] property.
     * In this way ownership of managing the selection state can be kept in as generic way.
     *
     * Example of an implementation of this can be found in [com.jalsanix.utility.utils.android.select.multi.SimpleMultiSelectable].
     *
     * @param isSelected if the data is selected or not
     */
    fun clone(isSelected: Boolean): Selectable<T>

    /**
     * Multi Selectable interface which allows for no selection and multiple selected items.
     */
    interface MultiSelectable<out T> : Selectable<T> {
        // Update of the return type is extended
        @SuppressLint("DiscouragedApi")
        override fun clone(isSelected: Boolean): MultiSelectable<T>
    }

    /**
     * Single Selectable interface which allows only one selected item at the time.
     */
    interface SingleSelectable<T> : Selectable<T> {
        // Update of the return type is extended
        @SuppressLint("DiscouragedApi")
        override fun clone(isSelected: Boolean): SingleSelectable<T>
    }
}
