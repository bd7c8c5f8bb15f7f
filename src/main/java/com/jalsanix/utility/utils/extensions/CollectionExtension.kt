/*
 * Returns a swapped copy, leaving the receiver unchanged: set returns the old index1 element,
 * which goes to index2, so [a,b,c].swap(0,2) gives [c,b,a].
 */
package com.jalsanix.utility.utils.extensions

fun <T> Collection<T>.swap(index1: Int, index2: Int): List<T> = toMutableList().apply {
    this[index2] = set(index1, this[index2])
}
