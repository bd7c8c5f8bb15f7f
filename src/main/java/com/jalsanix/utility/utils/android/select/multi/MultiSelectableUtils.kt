package com.jalsanix.utility.utils.android.select.multi

import android.annotation.SuppressLint

import com.jalsanix.utility.utils.android.select.Selectable
import com.jalsanix.utility.utils.android.select.Selectable.MultiSelectable

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Creates a [SimpleMultiSelectable] instance. `isSelected` defaults to `false`.
 */
fun <T> MultiSelectable(data: T, isSelected: Boolean = false): MultiSelectable<T> = SimpleMultiSelectable(data, isSelected)

/**
 * Marks the [MultiSelectable] from the list with the [data][Selectable.data] of [item] from
 * as selected.
 */
fun <T> ImmutableList<MultiSelectable<T>>.select(item: MultiSelectable<T>): ImmutableList<MultiSelectable<T>> =
    (this as List<MultiSelectable<T>>).select(item).toImmutableList()

/**
 * Marks the [MultiSelectable] from the list with the [data][Selectable.data] of [item] from
 * as deselected.
 */
fun <T> ImmutableList<MultiSelectable<T>>.deselect(item: MultiSelectable<T>): ImmutableList<MultiSelectable<T>> =
    (this as List<MultiSelectable<T>>).deselect(item).toImmutableList()

/**
 * Toggles the [isSelected][Selectable.isSelected] of the [MultiSelectable].
 */
fun <T> ImmutableList<MultiSelectable<T>>.toggle(item: MultiSelectable<T>): ImmutableList<MultiSelectable<T>> =
    (this as List<MultiSelectable<T>>).toggle(item).toImmutableList()

/**
 * Marks all [MultiSelectable] from the list as selected.
 */
fun <T> ImmutableList<MultiSelectable<T>>.selectAll(): ImmutableList<MultiSelectable<T>> =
    (this as List<MultiSelectable<T>>).selectAll().toImmutableList()

/**
 * Marks all [MultiSelectable] from the list as deselected.
 */
fun <T> ImmutableList<MultiSelectable<T>>.deselectAll(): ImmutableList<MultiSelectable<T>> =
    (this as List<MultiSelectable<T>>).deselectAll().toImmutableList()

/**
 * Marks the [MultiSelectable] from the list with the [data][Selectable.data] of [item] from
 * as selected.
 */
@SuppressLint("DiscouragedApi")
fun <T> List<MultiSelectable<T>>.select(item: MultiSelectable<T>): List<MultiSelectable<T>> =
    map { selectable ->
        if (selectable.data == item.data && selectable.isSelected.not()) {
            // Only the data of item is compared; its own isSelected is ignored. Every entry with
            // equal data is selected, not just the first.
            selectable.clone(isSelected = true)
        } else {
            // Entries that need no change are returned as the same instance rather than cloned.
            selectable
        }
    }

/**
 * Marks the [MultiSelectable] from the list with the [data][Selectable.data] of [item] from
 * as deselected.
 */
@SuppressLint("DiscouragedApi")
fun <T> List<MultiSelectable<T>>.deselect(item: MultiSelectable<T>): List<MultiSelectable<T>> =
    map { selectable ->
        if (selectable.data == item.data && selectable.isSelected) {
            // As with select, all entries with equal data are affected; those already deselected
            // are left as they are.
            selectable.clone(isSelected = false)
        } else {
            selectable
        }
    }

/**
 * Toggles the [isSelected][Selectable.isSelected] of the [MultiSelectable].
 */
@SuppressLint("DiscouragedApi")
fun <T> List<MultiSelectable<T>>.toggle(item: MultiSelectable<T>): List<MultiSelectable<T>> =
    map { selectable ->
        if (selectable.data == item.data) {
            // Each matching entry flips its own state, so duplicates in mixed states stay mixed:
            // [a selected, a not] becomes [a not, a selected].
            selectable.clone(!selectable.isSelected)
        } else {
            selectable
        }
    }

/**
 * Marks all [MultiSelectable] from the list as selected.
 */
@SuppressLint("DiscouragedApi")
fun <T> List<MultiSelectable<T>>.selectAll(): List<MultiSelectable<T>> =
    map { selectable ->
        if (selectable.isSelected.not()) {
            // An empty list yields an empty list; order and size are always kept.
            selectable.clone(isSelected = true)
        } else {
            selectable
        }
    }

/**
 * Marks all [MultiSelectable] from the list as deselected.
 */
@SuppressLint("DiscouragedApi")
fun <T> List<MultiSelectable<T>>.deselectAll(): List<MultiSelectable<T>> =
    map { selectable ->
        if (selectable.isSelected) {
            // Already deselected entries keep their instance, so an all-deselected list comes back
            // with the same elements.
            selectable.clone(isSelected = false)
        } else {
            selectable
        }
    }
