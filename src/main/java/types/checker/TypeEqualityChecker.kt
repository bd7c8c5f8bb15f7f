/*
 * Contract deciding whether two flexible type markers count as equal types.
 */
package types.checker

interface TypeEqualityChecker {
    fun isEqualType(a: FlexibleTypeMarker, b: FlexibleTypeMarker): Boolean
}
