/*
 * Holds a fixed set of identifiers built from G_2 constants through b_2.d.c, another single
 * identifier, and a check that walks a w_2 with an anonymous visitor and flags a match against
 * F_2.a.a().
 */
package annotations

import kotlin.reflect.jvm.internal.impl.descriptors.d0_2
import kotlin.reflect.jvm.internal.impl.load.java.F_2
import kotlin.reflect.jvm.internal.impl.load.java.G_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.w_2
import kotlin.reflect.jvm.internal.impl.name.b_2

object RepeatableAnnotations {
    /**
     * Built once, when the object is first accessed; toSet drops any duplicates among the six
     * constants.
     */
    val annotationTypes: Set<b_2> =
        listOf(
            G_2.a,
            G_2.l,
            G_2.m,
            G_2.d,
            G_2.f,
            G_2.i,
        ).map { b_2.d.c(it) }.toSet()

    val repeatableAnnotation: b_2 = b_2.d.c(G_2.j)

    // Visits the class annotations and reports whether the one given by F_2.a.a() is present.
    fun isRepeatable(klass: w_2): Boolean {
        // The visitor captures this flag and sets it; it stays false if the callback never
        // receives the matching id.
        var repeatable = false
        klass.c(object : w_2.c_2 {
            override fun a() {}
            override fun c(classId: b_2, source: d0_2): w_2.a_2? {
                if (classId == F_2.a.a()) {
                    repeatable = true
                }
                return null
            }
        }, null)
        return repeatable
    }
}
