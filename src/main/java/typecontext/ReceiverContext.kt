/*
 * A TypeContext that also exposes a non-null receiverType value.
 */
package typecontext

import kotlin.reflect.jvm.internal.impl.types.U_2

internal interface ReceiverContext : TypeContext {
    val receiverType: U_2
}
