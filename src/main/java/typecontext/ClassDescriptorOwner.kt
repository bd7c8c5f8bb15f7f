/*
 * A TypeContext that also exposes a classDescriptor value of type d_2.
 */
package typecontext

import kotlin.reflect.jvm.internal.impl.descriptors.d_2

internal interface ClassDescriptorOwner : TypeContext {
    val classDescriptor: d_2
}
