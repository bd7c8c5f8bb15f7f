package typecontext

import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.types.f0_2

/**
 * Context of a class, typed by the default type of its descriptor.
 */
internal open class ClassTypeRef(
    final override val classDescriptor: d_2,
    // null makes this instance its own root
    root: ClassTypeRef?,
) : ClassDescriptorOwner {

    /**
     * A null root makes this instance its own root, so root is never null.
     */
    val root: ClassTypeRef = root ?: this
    val originalDescriptor: d_2 = classDescriptor

    override val type: f0_2
        get() = classDescriptor.n()

    /**
     * Equality and hash use only the descriptor, so refs with different roots still compare equal.
     */
    override fun equals(other: Any?): Boolean = classDescriptor == (other as? ClassTypeRef)?.classDescriptor

    override fun hashCode(): Int = classDescriptor.hashCode()

    override fun toString(): String = "Class{$type}"
}
