package com.jalsanix.utility.utils.android.transition.annotation

/**
 * DSL marker for the transition builders. It prevents implicit access to the receiver
 * of an outer builder from inside a nested builder block.
 */
@DslMarker
@Target(AnnotationTarget.CLASS, AnnotationTarget.TYPE)
internal annotation class TransitionDSL
