/*
 * Backs a delegated String? property with one preferences entry: reads use a null default, so a
 * missing key reads as null.
 */
package com.jalsanix.utility.utils.android.extensions

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** A String? property stored under [key]; writing null removes the key. */
fun SharedPreferences.nullableString(key: String): ReadWriteProperty<Any, String?> =
    object : ReadWriteProperty<Any, String?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): String? = getString(key, null)

        override fun setValue(thisRef: Any, property: KProperty<*>, value: String?) {
            // apply() updates the in-memory preferences at once and writes to disk later, so the
            // next read already sees the new value.
            edit().apply { if (value == null) remove(key) else putString(key, value) }.apply()
        }
    }
