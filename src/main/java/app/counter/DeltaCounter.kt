/*
 * Holds a mutable Int count that add changes; equality, hash and text derive only from count.
 */
package app.counter

class DeltaCounter(
    public var count: Int = 0,
) {
    inline fun add(that: Int) {
        // Int addition wraps on overflow: Int.MAX_VALUE plus 1 becomes Int.MIN_VALUE.
        count += that
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DeltaCounter) return false

        return this.count == other.count
    }

    override fun hashCode(): Int = count

    override fun toString(): String = "DeltaCounter(count=$count)"
}
