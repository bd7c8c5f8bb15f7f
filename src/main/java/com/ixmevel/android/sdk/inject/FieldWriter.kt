/*
 * Assigns one fixed value to any given reflective field on the fixed target.
 */
package com.ixmevel.android.sdk.inject

import java.lang.reflect.Field

internal class FieldWriter(private val target: Any, private val value: Any?) : Function1<Field, Unit> {
  override fun invoke(field: Field) {
    field.set(target, value)
  }
}
