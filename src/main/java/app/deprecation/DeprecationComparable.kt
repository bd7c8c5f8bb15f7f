/*
 * Orders deprecation values by level first; when levels are equal, a hidden value compares lower
 * than a non-hidden one, and values equal in both compare equal.
 */
package app.deprecation

import kotlin.reflect.jvm.internal.impl.resolve.deprecation.DeprecationLevelValue

abstract class DeprecationComparable : Comparable<DeprecationComparable> {

    abstract val level: DeprecationLevelValue

    abstract val isHidden: Boolean

    override fun compareTo(other: DeprecationComparable): Int {
        val result = level.compareTo(other.level)
        if (result == 0 && isHidden.not() && other.isHidden) {
            return 1
        }
        if (result == 0 && isHidden && other.isHidden.not()) {
            return -1
        }
        return result
    }
}
