package persistent

import app.counter.EmptyMarker

/**
 * Node in a persistent linked structure.
 * Each node holds the previous and the next element.
 */
class PersistentNode(val previous: Any?, val next: Any?) {

    /**
     * EmptyMarker rather than null means no neighbour, because null can itself be an element.
     */
    constructor(previous: Any?) : this(previous, EmptyMarker)

    constructor() : this(EmptyMarker, EmptyMarker)

    fun hasNext() = next !== EmptyMarker

    fun hasPrevious() = previous !== EmptyMarker

    fun withNext(newNext: Any?) = PersistentNode(previous, newNext)

    fun withPrevious(newPrevious: Any?) = PersistentNode(newPrevious, next)
}
