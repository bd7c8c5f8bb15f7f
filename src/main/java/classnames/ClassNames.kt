/*
 * nameOf serves class names from a map and calls PlatformTools only on a cache miss, storing the
 * result.
 */
package classnames

import kotlin.reflect.KClass
import platform.PlatformTools

private val cache: MutableMap<KClass<*>, String> = PlatformTools.createMap()


fun KClass<*>.nameOf() =
    cache[this] ?: computeName()

fun KClass<*>.computeName() =
    PlatformTools.getClassName(this)
        .also { cache[this] = it }
