/*
 * Groups an Iterable into a map from key to a list of values. The groupNotNull overload skips null
 * elements and null pairs.
 */
package com.jalsanix.utility.utils.extensions

fun <T, K, V> Iterable<T>.group(
    transform: (value: T) -> Pair<K, V>
): Map<K, List<V>> {
    // mutableMapOf keeps keys in first-seen order, and values keep input order: 1,2,3 with x%2 to
    // x gives {1=[1,3], 0=[2]}.
    val groupMap = mutableMapOf<K, List<V>>()
    forEach { value ->
        val (key, item) = transform(value)
        val group = groupMap.getOrElse(key) { emptyList() }
        groupMap[key] = group + item
    }
    return groupMap
}

fun <T, K, V> Iterable<T?>.groupNotNull(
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
