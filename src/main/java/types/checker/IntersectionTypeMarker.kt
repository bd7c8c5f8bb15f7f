/*
 * Marker interface placing intersection types under SimpleTypeMarker; declares no members.
 */
package types.checker

interface IntersectionTypeMarker : SimpleTypeMarker
