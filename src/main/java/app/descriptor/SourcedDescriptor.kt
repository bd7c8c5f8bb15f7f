/*
 * Extends d0_2 with a required source property of type SourceInfo.
 */
package app.descriptor

import kotlin.reflect.jvm.internal.impl.descriptors.d0_2

import source.SourceInfo

interface SourcedDescriptor : d0_2 {
    val source: SourceInfo
}
