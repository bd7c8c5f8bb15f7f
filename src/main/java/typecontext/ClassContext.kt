package typecontext

import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.name.f_2
import kotlin.reflect.jvm.internal.impl.types.U_2

/**
 * Named context of a class descriptor with the given receiver type.
 */
internal class ClassContext(
    private val classDescriptor: d_2,
    receiverType: U_2,
    override val name: f_2?,
    typeContext: TypeContext?
) : BaseContext(receiverType, typeContext), NamedContext {

    /**
     * Prefixes the base type, unlike DeclarationContext, whose string shows only its descriptor.
     */
    override fun toString(): String {
        return "$type: Ctx { $classDescriptor }"
    }
}
