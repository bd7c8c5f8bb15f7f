/*
 * Marker interface for flexible types, extending KotlinTypeMarker; declares no members.
 */
package types.checker

interface FlexibleTypeMarker : KotlinTypeMarker
