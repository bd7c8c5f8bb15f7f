/*
 * A TypeContext that also exposes an optional name, null when absent.
 */
package typecontext

import kotlin.reflect.jvm.internal.impl.name.f_2

internal interface NamedContext : TypeContext {
    val name: f_2?
}
