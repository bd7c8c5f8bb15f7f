/*
 * Holds its target weakly; get returns null once the target is collected.
 */
package com.jalsanix.utility.utils

class WeakReference<T: Any>(
    target: T,
) {
    
    private val underlying = java.lang.ref.WeakReference(target)
    
    fun get(): T? = underlying.get()
}
