package com.jalsanix.utility.utils.android.select.single

import android.annotation.SuppressLint
import com.jalsanix.utility.utils.android.select.Selectable
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Creates a segmented [SingleSelectable] list from the given collection of segments
 */
fun <T> SegmentedSingleSelectable(
    segments: Collection<Collection<Selectable.SingleSelectable<T>>>
): ImmutableList<ImmutableList<Selectable.SingleSelectable<T>>> = segments
    //map every child to ChildList and collect to a new list
    .map { it.toImmutableList() }
    // ... and create a new ChildList
    .toImmutableList()

/**
 * Creates a segmented [SingleSelectable] list from the given segments
 */
fun <T> SegmentedSingleSelectable(
    vararg segments: Collection<Selectable.SingleSelectable<T>>
): ImmutableList<ImmutableList<Selectable.SingleSelectable<T>>> = segments
    //map every child to ChildList and collect to a new list
    .map { it.toImmutableList() }
    // ... and create a new ChildList
    .toImmutableList()

/**
 * Creates a [SingleSelectable] from any value type
 */
fun <T> SingleSelectable(
    data: T,
    isSelected: Boolean = false,
): Selectable.SingleSelectable<T> = SimpleSingleSelectable(
    data = data,
    isSelected = isSelected,
)

/**
 * Creates a new ChildList with every item deselected
 */
fun <T> ImmutableList<Selectable.SingleSelectable<T>>.deselect(): ImmutableList<Selectable.SingleSelectable<T>> {
    // The cast picks the List overload; called directly on ChildList, this function would resolve
    // to itself.
    return (this as List<Selectable.SingleSelectable<T>>).deselect().toImmutableList()
}

/**
 * Both deselect overloads take a ChildList receiver and erase to the same JVM signature, so one
 * needs its own JVM name.
 */
@JvmName("deselectSegmented")
fun <T> ImmutableList<ImmutableList<Selectable.SingleSelectable<T>>>.deselect(): ImmutableList<ImmutableList<Selectable.SingleSelectable<T>>> {
    return map { it.deselect() }.toImmutableList()
}

/**
 * Creates a new ChildList in which only the items matching [item] are selected
 */
fun <T> ImmutableList<Selectable.SingleSelectable<T>>.select(
    item: Selectable.SingleSelectable<T>
): ImmutableList<Selectable.SingleSelectable<T>> {
    return (this as List<Selectable.SingleSelectable<T>>).select(item).toImmutableList()
}

@JvmName("selectSegmented")
fun <T> ImmutableList<ImmutableList<Selectable.SingleSelectable<T>>>.select(
    item: Selectable.SingleSelectable<T>
): ImmutableList<ImmutableList<Selectable.SingleSelectable<T>>> {
    // Each segment is matched separately, so the selection can move between segments and every
    // segment stays single-select.
    return map { it.select(item) }.toImmutableList()
}

/**
 * Creates a new ChildList with [item] toggled against the current state
 */
fun <T> ImmutableList<Selectable.SingleSelectable<T>>.toggle(
    item: Selectable.SingleSelectable<T>
): ImmutableList<Selectable.SingleSelectable<T>> {
    return (this as List<Selectable.SingleSelectable<T>>).toggle(item).toImmutableList()
}

@JvmName("toggleSegmented")
fun <T> ImmutableList<ImmutableList<Selectable.SingleSelectable<T>>>.toggle(
    item: Selectable.SingleSelectable<T>
): ImmutableList<ImmutableList<Selectable.SingleSelectable<T>>> {
    return map { it.toggle(item) }.toImmutableList()
}

/**
 * Reset every selected item of this list to deselected
 */
@SuppressLint("DiscouragedApi")
fun <T> List<Selectable.SingleSelectable<T>>.deselect(): List<Selectable.SingleSelectable<T>> {
    // Items that are already deselected are returned as the same instance. An empty list gives an
    // empty list.
    return map { selectable -> if (selectable.isSelected) selectable.clone(false) else selectable }
}

/**
 * Reset this collection item to deselected and select the provided [item].
 */
@SuppressLint("DiscouragedApi")
fun <T> Selectable.SingleSelectable<T>.select(
    item: Selectable.SingleSelectable<T>
): Selectable.SingleSelectable<T> {
    // Matching is by data equality only, and item.isSelected is ignored. Several entries with
    // equal data all become selected.
    return when {
        // correct item but not selected
        this.data == item.data && !this.isSelected -> {
            this.clone(isSelected = true)
        }
        // not the item's data but is selected
        this.data != item.data && this.isSelected -> {
            this.clone(isSelected = false)
        }
        else -> this
    }
}

/**
 * Reset this collection item to deselected and select the provided [item].
 */
@SuppressLint("DiscouragedApi")
fun <T> List<Selectable.SingleSelectable<T>>.select(
    item: Selectable.SingleSelectable<T>
): List<Selectable.SingleSelectable<T>> {
    // Items already in the right state are returned unchanged.
    return map { selectable -> selectable.select(item) }
}

/**
 * Toggle this [item] against the current collection state,
 * toggling all matches and deselecting every other selected item.
 */
@SuppressLint("DiscouragedApi")
fun <T> List<Selectable.SingleSelectable<T>>.toggle(
    item: Selectable.SingleSelectable<T>
): List<Selectable.SingleSelectable<T>> {
    return map { selectable -> selectable.toggleAgainst(item) }
}

@SuppressLint("DiscouragedApi")
private fun <T> Selectable.SingleSelectable<T>.toggleAgainst(
    item: Selectable.SingleSelectable<T>
): Selectable.SingleSelectable<T> {
    // With [A selected, B], toggling A gives [A, B] with nothing selected. Toggling B gives [A, B
    // selected]. Equal data flips every match.
    return when {
        //check for correct item
        this.data == item.data -> {
            // change select state
            this.clone(isSelected = !isSelected)
        }
        //check if the current data is not the item to toggle
        //and if its already selected, deselect it
        this.isSelected -> {
            this.clone(isSelected = false)
        }
        //not the correct item, skipping
        else -> this
    }
}
