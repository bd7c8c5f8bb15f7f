/*
 * Walks a PersistentOrderedSet from its first element along each node's next link.
 */
package persistent

import java.util.ConcurrentModificationException

/**
 * An [Iterator] for [PersistentOrderedSet].
 *
 * @property nextElement Next iterated element or `EmptyMarker` when no more elements to iterate.
 */
open class PersistentSetIterator<E>(private var nextElement: Any?, private val map: Map<E, PersistentNode>) : Iterator<E> {

    private var index = 0

    private fun ensureHasNext() {
        if (!hasNext()) {
            throw NoSuchElementException()
        }
    }

    /**
     * Stops after map.size elements, so the trailing EmptyMarker link is never looked up.
     */
    override fun hasNext() = index < map.size

    override fun next(): E {
        ensureHasNext()
        val _next = nextElement
        // If the current element has no entry in the map, ConcurrentModificationException is
        // thrown.
        index++
        @Suppress("UNCHECKED_CAST")
        nextElement = (map[_next as E]
            ?: throw ConcurrentModificationException(
                "Hash code of an element ($_next) has changed after it was added to the persistent set."
            )).next
        @Suppress("UNCHECKED_CAST")
        return _next as E
    }
}
