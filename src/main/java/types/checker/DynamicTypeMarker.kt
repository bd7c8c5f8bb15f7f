/*
 * Marker interface placing dynamic types under FlexibleTypeMarker; declares no members.
 */
package types.checker

interface DynamicTypeMarker : FlexibleTypeMarker
