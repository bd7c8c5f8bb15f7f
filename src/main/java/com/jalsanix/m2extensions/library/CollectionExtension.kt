/*
 * Variant of indexOfFirst that returns null instead of -1 when no element matches.
 */
package com.jalsanix.m2extensions.library

inline fun <T> List<T>.indexOfFirstOrNull(predicate: (T) -> Boolean): Int? =
    indexOfFirst(predicate).let { if (it == -1) null else it }
