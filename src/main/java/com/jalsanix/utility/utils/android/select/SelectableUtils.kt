package com.jalsanix.utility.utils.android.select

/**
 * Find all items which are [Selectable.isSelected] is `true`.
 */
fun <T, S : Selectable<out T>> List<S>.filterSelected(): List<S> = filter { it.isSelected }

/**
 * Find all items which are [Selectable.isSelected] is `false`.
 */
fun <T, S : Selectable<out T>> List<S>.filterNotSelected(): List<S> = filter { !it.isSelected }

/**
 * Find first item which is [Selectable.isSelected] is `true`. If there is none `null` is returned.
 */
fun <T, S : Selectable<out T>> List<S>.findSelected(): S? = firstOrNull { it.isSelected }

/**
 * Find last item which is [Selectable.isSelected] is `true`. If there is none `null` is returned.
 */
fun <T, S : Selectable<out T>> List<S>.findLastSelected(): S? = lastOrNull { it.isSelected }

/**
 * Find the only one item which is [Selectable.isSelected] is `true`.
 * Throws an exception if there is none or more than one item with that property.
 */
fun <T, S : Selectable<out T>> List<S>.singleSelected(): S = single { it.isSelected }

/**
 * Find the only one item which is [Selectable.isSelected] is `true`.
 * If there is none or more than one item with that property, `null` is returned.
 */
fun <T, S : Selectable<out T>> List<S>.singleSelectedOrNull(): S? = singleOrNull { it.isSelected }

/**
 * Find the first item which is [Selectable.isSelected] is `true`.
 * Throws an exception if there is none.
 */
fun <T, S : Selectable<out T>> List<S>.firstSelected(): S = first { it.isSelected }

/**
 * Find the first item which is [Selectable.isSelected] is `true`. If there is none `null` is returned.
 */
fun <T, S : Selectable<out T>> List<S>.firstSelectedOrNull(): S? = firstOrNull { it.isSelected }

/**
 * Find the last item which is [Selectable.isSelected] is `true`.
 * Throws an exception if there is none.
 */
fun <T, S : Selectable<out T>> List<S>.lastSelected(): S = last { it.isSelected }

/**
 * Find the last item which is [Selectable.isSelected] is `true`. If there is none `null` is returned.
 */
fun <T, S : Selectable<out T>> List<S>.lastSelectedOrNull(): S? = lastOrNull { it.isSelected }

/**
 * Check if there is an item with [Selectable.isSelected].
 */
fun <T> List<Selectable<out T>>.isAnySelected() = any { it.isSelected }

/**
 * Check if there are no items with [Selectable.isSelected].
 */
fun <T> List<Selectable<out T>>.isNoneSelected() = none { it.isSelected }

/**
 * Check if all items are [Selectable.isSelected].
 */
fun <T> List<Selectable<out T>>.isAllSelected() = all { it.isSelected }
