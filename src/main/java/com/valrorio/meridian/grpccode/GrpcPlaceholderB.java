/*
 * Declares an empty final class that has no members of its own.
 */
package com.valrorio.meridian.grpccode;

public final class GrpcPlaceholderB {}
