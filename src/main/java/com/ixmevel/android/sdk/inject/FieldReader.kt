/*
 * Reads the given reflective field's value from the fixed target object.
 */
package com.ixmevel.android.sdk.inject

import java.lang.reflect.Field

internal class FieldReader(private val target: Any) : Function1<Field, Any?> {
  override fun invoke(field: Field): Any? {
    return field.get(target)
  }
}
