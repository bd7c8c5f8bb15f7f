/*
 * Does the same grouping as the Iterable versions, but over a Sequence. The call is terminal: it
 * consumes the sequence once and never returns for an infinite one.
 */
package com.jalsanix.utility.utils.extensions

fun <T, K, V> Sequence<T>.group(
    transform: (value: T) -> Pair<K, V>
): Map<K, List<V>> {
    val groupMap = mutableMapOf<K, List<V>>()
    forEach { value ->
        val (key, item) = transform(value)
        val group = groupMap.getOrElse(key) { emptyList() }
        groupMap[key] = group + item
    }
    return groupMap
}

fun <T, K, V> Sequence<T?>.groupNotNull(
    transform: (value: T) -> Pair<K, V>?
): Map<K, List<V>> {
    val groupMap = mutableMapOf<K, List<V>>()
    forEach { value ->
        val pair = value?.let(transform)
        if (pair != null) {
            val key = pair.first
            val group = groupMap.getOrElse(key) { emptyList() }
            groupMap[key] = group + pair.second
        }
    }
    return groupMap
}
