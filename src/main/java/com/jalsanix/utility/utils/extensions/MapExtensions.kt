/*
 * Pairs each map entry with its position in the map's iteration order, as (index, key, value)
 * triples.
 */
package com.jalsanix.utility.utils.extensions

fun <K, V> Map<K, V>.withIndex(): List<Triple<Int, K, V>> =
    entries.mapIndexed { index, entry -> Triple(index, entry.key, entry.value) }
