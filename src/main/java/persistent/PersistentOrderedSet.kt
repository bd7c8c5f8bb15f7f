/*
 * Keeps a persistent set that iterates in insertion order, built as a doubly linked list inside a
 * persistent hash map. Each element maps to a PersistentNode naming its neighbours, with
 * EmptyMarker where there is none, and firstElement and lastElement mark the two ends. add and
 * remove return new instances and leave this one unchanged.
 */
package persistent

import app.counter.EmptyMarker
import persistentmap.PersistentHashMap
import persistentset.PersistentSet

class PersistentOrderedSet<E>(
    private val firstElement: Any?,
    private val lastElement: Any?,
    private val hashMap: PersistentHashMap<E, PersistentNode>
) : AbstractSet<E>(), PersistentSet<E> {

    /**
     * Adding c to {a, b}: b's node becomes (a, c), c gets node (b, EmptyMarker), and lastElement
     * becomes c.
     */
    override fun add(element: E): PersistentSet<E> {
        if (hashMap.containsKey(element)) {
            // A duplicate keeps its original position, and this same instance is returned.
            return this
        }

        if (isEmpty()) {
            return PersistentOrderedSet(
                firstElement = element,
                lastElement = element,
                hashMap = hashMap.put(element, PersistentNode())
            )
        } else {
            @Suppress("UNCHECKED_CAST")
            val lastNode = hashMap[lastElement as E]!!
            return PersistentOrderedSet(
                firstElement = firstElement,
                lastElement = element,
                hashMap = hashMap.put(lastElement, lastNode.withNext(element))
                    .put(element, PersistentNode(lastElement))
            )
        }
    }

    override fun contains(element: E) = hashMap.containsKey(element)

    override val size: Int get() = hashMap.size

    override fun iterator(): Iterator<E> = PersistentSetIterator(firstElement, hashMap)

    /**
     * Removing b from {a, b, c} relinks a and c to each other; removing a instead makes b first
     * and clears b's previous link. Removing the only element leaves both ends as EmptyMarker.
     */
    override fun remove(element: E): PersistentSet<E> {
        val node = hashMap[element] ?: return this

        var newMap = hashMap.remove(element)
        if (node.hasPrevious()) {
            // link the previous node past 'element'
            @Suppress("UNCHECKED_CAST")
            val previousNode = newMap[node.previous as E]!!
            newMap = newMap.put(node.previous, previousNode.withNext(node.next))
        }
        if (node.hasNext()) {
            // link the next node back past 'element'
            @Suppress("UNCHECKED_CAST")
            val nextNode = newMap[node.next as E]!!
            newMap = newMap.put(node.next, nextNode.withPrevious(node.previous))
        }

        val newFirst = if (node.hasPrevious()) firstElement else node.next
        val newLast = if (node.hasNext()) lastElement else node.previous

        return PersistentOrderedSet(
            firstElement = newFirst,
            lastElement = newLast,
            hashMap = newMap
        )
    }

    companion object {
        /**
         * One shared empty instance serves every element type, since it holds no elements.
         */
        private val EMPTY = PersistentOrderedSet<Any?>(EmptyMarker, EmptyMarker, PersistentHashMap.empty())

        @Suppress("UNCHECKED_CAST")
        fun <E> empty(): PersistentSet<E> = EMPTY as PersistentSet<E>
    }
}
