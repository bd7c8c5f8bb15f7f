package typecontext

import kotlin.reflect.jvm.internal.impl.descriptors.a_2
import kotlin.reflect.jvm.internal.impl.name.f_2
import kotlin.reflect.jvm.internal.impl.types.U_2

/**
 * Named context of a declaration descriptor with the given receiver type.
 */
internal class DeclarationContext(
    val declarationDescriptor: a_2,
    receiverType: U_2,
    override val name: f_2?,
    typeContext: TypeContext?
) : BaseContext(receiverType, typeContext), NamedContext {

    /**
     * Shows only the descriptor; unlike ClassContext, the type is left out and the descriptor is
     * public.
     */
    override fun toString(): String {
        return "Cxt { $declarationDescriptor }"
    }
}
