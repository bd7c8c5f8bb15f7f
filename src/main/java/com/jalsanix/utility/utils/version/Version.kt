package com.jalsanix.utility.utils.version

import java.io.Serializable

/**
 * A dotted numeric version such as "5.1.1". Parts are compared left to right and a missing part
 * counts as 0, so "5.1" equals "5.1.0".
 */
class Version(private val parts: List<Int>) : Comparable<Version>, Serializable {

    override fun compareTo(other: Version): Int {
        for (index in 0 until maxOf(parts.size, other.parts.size)) {
            val result = parts.getOrElse(index) { 0 }.compareTo(other.parts.getOrElse(index) { 0 })
            if (result != 0) return result
        }
        return 0
    }

    override fun equals(other: Any?): Boolean = other is Version && compareTo(other) == 0

    override fun hashCode(): Int = parts.dropLastWhile { it == 0 }.hashCode()

    /** Round-trips through [parseVersion]. */
    override fun toString(): String = parts.joinToString(".")

    companion object {
        fun initial(): Version = Version(listOf(0))

        /** Throws IllegalArgumentException when [value] is not a version. */
        fun parse(value: String): Version =
            requireNotNull(parseVersion(value)) { "Not a version: \"$value\"" }
    }
}

/** The version [value] names, or null when it is not made of dot-separated non-negative numbers. */
fun parseVersion(value: String): Version? =
    value.trim().split('.')
        .map { part -> part.toIntOrNull()?.takeIf { it >= 0 } ?: return null }
        .let(::Version)
