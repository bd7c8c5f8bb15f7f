/*
 * Marker interface for raw types, extending KotlinTypeMarker directly; declares no members.
 */
package types.checker

interface RawTypeMarker : KotlinTypeMarker
