/*
 * Marker interface classing captured types under SimpleTypeMarker; declares no members.
 */
package types.checker

interface CapturedTypeMarker : SimpleTypeMarker
