package typeinfo

import java.lang.reflect.Type
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlin.reflect.javaType

/**
 * Returns a corresponding [Type] for this [KType].
 */
@OptIn(ExperimentalStdlibApi::class)
fun KType.platformType(): Type = javaType

/**
 * Returns true, if the instance is of type [type] or is of a subtype of [type].
 */
fun Any.isInstanceOf(type: KClass<*>): Boolean {
    // Java's Class.isInstance also accepts subclasses and interface implementations, so this is
    // not an exact class match.
    return type.java.isInstance(this)
}

/**
 * A factory method for the type information.
 */
@PublishedApi
internal fun typeInfoOf(reifiedType: Type, kClass: KClass<*>, kType: KType?): TypeInfo {
    // kType is null when no Kotlin type is known; the other two fields are always set.
    return TypeInfo(
        type = kClass,
        reifiedType = reifiedType,
        kotlinType = kType
    )
}
