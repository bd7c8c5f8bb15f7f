/*
 * Property delegate that returns the weakly held value, or null once it has been collected.
 */
package net.dalvetor.mobile.notifications

import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

class WeakHolder<T>(value: T) {

    private var reference = WeakReference(value)

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? = reference.get()
}
