package app.ordering

/**
 * Returns the largest of provided values according to the order specified by the [Int.compareTo].
 */
internal fun maxOfInts(a: Int, vararg other: Int): Int {
    // With no extra values, a itself is returned.
    var max = a
    for (it in other) max = maxOf(max, it)
    return max
}

internal fun <T : Comparable<T>> maxOfComparable(a: T, b: T): T {
    // On a tie the first argument, a, is returned.
    return if (a >= b) a else b
}
