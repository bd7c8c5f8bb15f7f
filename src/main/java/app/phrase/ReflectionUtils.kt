/*
 * Reflection helpers: field reads and writes look for a declared field on the receiver's class and
 * then on its superclasses, making it accessible for the call. invokeMethod calls a method by name
 * and parameter types.
 */
package app.phrase

import com.ixmevel.android.sdk.inject.FieldReader
import com.ixmevel.android.sdk.inject.FieldWriter
import java.lang.reflect.AccessibleObject

fun getDeclaredFieldValue(c: Class<*>, s: String, function: AccessibleObject.() -> Any?): Any? {
    try {
        val declaredField = c.getDeclaredField(s)
        val accessible = declaredField.isAccessible
        declaredField.isAccessible = true
        val value = declaredField.function()
        declaredField.isAccessible = accessible
        return value
    } catch (e: NoSuchFieldException) {
        // A missing field is searched for on the superclass, and the NoSuchFieldException is
        // rethrown only once the hierarchy has no superclass left.
        if (c.superclass == null) {
            throw e
        } else {
            return getDeclaredFieldValue(c.superclass, s, function)
        }
    }
}

fun invokeMethod(receiver: Any, functionName: String, paramClasses: Array<Class<*>>, vararg params: Any?): Any? {
    // getMethod finds only public methods, inherited ones included.
    val method = receiver.javaClass.getMethod(functionName, *paramClasses)
    val accessible = method.isAccessible
    method.isAccessible = true
    val value = method.invoke(receiver, *params)
    method.isAccessible = accessible
    return value
}

fun getFieldValue(receiver: Any, fieldName: String): Any? {
    return getDeclaredFieldValue(receiver.javaClass, fieldName, FieldReader(receiver))
}

fun setFieldValue(receiver: Any, fieldName: String, value: Any?) {
    getDeclaredFieldValue(receiver.javaClass, fieldName, FieldWriter(receiver, value))
}
