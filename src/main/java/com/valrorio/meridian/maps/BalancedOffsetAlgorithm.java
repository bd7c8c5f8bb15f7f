/*
 * Declares an empty final class; it has no fields or methods.
 */
package com.valrorio.meridian.maps;

public final class BalancedOffsetAlgorithm {}
