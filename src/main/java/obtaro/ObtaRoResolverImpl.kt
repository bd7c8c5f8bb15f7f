/*
 * Keeps the given resolvers as an Iterable and fills a field named cache from the storage
 * manager's h call, typed from d_2 keys to nullable f0_2 values.
 */
package obtaro

import kotlin.reflect.jvm.internal.impl.descriptors.d_2
import kotlin.reflect.jvm.internal.impl.storage.b_2
import kotlin.reflect.jvm.internal.impl.storage.m_2
import kotlin.reflect.jvm.internal.impl.types.f0_2

internal class ObtaRoResolverImpl(
    storageManager: m_2,
    obtaRoResolvers: Iterable<Any>
) : ObtaRoResolver {

    private val resolvers: Iterable<Any> = obtaRoResolvers

    private val cache: b_2<d_2, f0_2?> =
        storageManager.h()
}
